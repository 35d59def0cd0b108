// Stands in for the effect SDK's answer to an effect list request (com.ss.android.ugc.effectmanager),
// which no registry serves: the effects listed.
package com.ss.android.ugc.effectmanager.effect.model.net;

import com.ss.android.ugc.effectmanager.effect.model.Effect;

import java.util.ArrayList;
import java.util.List;

public class EffectListResponse {
    public List<Effect> data = new ArrayList<>();
}
