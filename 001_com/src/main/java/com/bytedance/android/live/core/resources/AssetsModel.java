package com.bytedance.android.live.core.resources;

import com.google.gson.annotations.SerializedName;

/** One downloadable effect asset: its id, its kind (6: a webp entrance or PK effect), MD5 and URLs. */
public class AssetsModel {
    @SerializedName("id")
    long id;
    @SerializedName("resource_type")
    int resourceType;
    @SerializedName("md5")
    String md5;
    @SerializedName("resource_uri")
    ResourceUrls resourceModel;

    public AssetsModel() {
    }

    public AssetsModel(long id, int resourceType, String md5, ResourceUrls resourceModel) {
        this.id = id;
        this.resourceType = resourceType;
        this.md5 = md5;
        this.resourceModel = resourceModel;
    }

    /** The id as the resource loader names the asset's folder. */
    public String getId() {
        return String.valueOf(id);
    }

    public int getResourceType() {
        return resourceType;
    }

    public String getMD5() {
        return md5;
    }

    public ResourceUrls getResourceModel() {
        return resourceModel;
    }
}
