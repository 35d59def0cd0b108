// Stands in for the effect SDK's panel list (com.ss.android.ugc.effectmanager), which no registry
// serves: the effects of one panel as the effect server answers them.
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EffectChannelResponse {
    @SerializedName("panel")
    private EffectPanelModel panelModel = new EffectPanelModel();
    @SerializedName("effects")
    private List<Effect> allCategoryEffects = new ArrayList<>();
    @SerializedName("category_list")
    private List<EffectCategoryResponse> categoryResponseList = new ArrayList<>();

    public EffectPanelModel getPanelModel() {
        return panelModel;
    }

    /** The panel's id. */
    public String getPanel() {
        return panelModel.getId();
    }

    public List<EffectCategoryResponse> getCategoryResponseList() {
        return categoryResponseList;
    }

    public List<Effect> getAllCategoryEffects() {
        return allCategoryEffects;
    }
}
