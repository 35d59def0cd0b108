// Stands in for the effect SDK's panel (com.ss.android.ugc.effectmanager), which no registry serves:
// an effect panel's id and its tags (a "new" tag and when it was set).
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class EffectPanelModel {
    @SerializedName("id")
    private String id;
    @SerializedName("tags")
    private List<String> tags = new ArrayList<>();
    @SerializedName("tags_updated_at")
    private String tagsUpdatedAt;

    public String getId() {
        return id;
    }

    public List<String> getTags() {
        return tags;
    }

    public String getTags_updated_at() {
        return tagsUpdatedAt;
    }
}
