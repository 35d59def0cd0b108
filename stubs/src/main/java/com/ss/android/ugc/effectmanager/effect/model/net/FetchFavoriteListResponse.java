// Stands in for the effect SDK's favourites answer (com.ss.android.ugc.effectmanager), which no
// registry serves: the effects a user marked in a panel.
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.List;

public class FetchFavoriteListResponse {
    @SerializedName("effects")
    private List<Effect> effects = new ArrayList<>();

    public List<Effect> getEffects() {
        return effects;
    }
}
