// Stands in for the effect SDK's effect (com.ss.android.ugc.effectmanager), which no registry serves:
// one beauty item, filter, sticker or sound of an effect panel as the effect server lists it, and
// where its package lies once downloaded.
package com.ss.android.ugc.effectmanager.effect.model;

import com.google.gson.annotations.SerializedName;
import com.ss.android.ugc.effectmanager.common.model.UrlModel;

import java.util.ArrayList;
import java.util.List;

public class Effect {
    @SerializedName("id")
    private String id;
    @SerializedName("effect_id")
    private String effectId;
    @SerializedName("name")
    private String name;
    @SerializedName("hint")
    private String hint;
    @SerializedName("icon_url")
    private UrlModel iconUrl = new UrlModel();
    @SerializedName("file_url")
    private UrlModel fileUrl = new UrlModel();
    /** The effect's settings as the panel reads them (a filter's or a beauty item's JSON). */
    @SerializedName("extra")
    private String extra;
    @SerializedName("tags")
    private List<String> tags = new ArrayList<>();
    @SerializedName("tags_updated_at")
    private String tagsUpdatedAt;
    @SerializedName("types")
    private List<String> types = new ArrayList<>();
    private String unzipPath;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getEffectId() {
        return effectId;
    }

    public void setEffectId(String effectId) {
        this.effectId = effectId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public UrlModel getIconUrl() {
        return iconUrl;
    }

    public void setIconUrl(UrlModel iconUrl) {
        this.iconUrl = iconUrl;
    }

    public UrlModel getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(UrlModel fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    public List<String> getTags() {
        return tags;
    }

    public void setTags(List<String> tags) {
        this.tags = tags;
    }

    public String getTagsUpdatedAt() {
        return tagsUpdatedAt;
    }

    public List<String> getTypes() {
        return types;
    }

    public void setTypes(List<String> types) {
        this.types = types;
    }

    public String getUnzipPath() {
        return unzipPath;
    }

    public void setUnzipPath(String unzipPath) {
        this.unzipPath = unzipPath;
    }
}
