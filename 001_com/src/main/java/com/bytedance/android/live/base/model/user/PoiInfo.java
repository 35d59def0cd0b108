package com.bytedance.android.live.base.model.user;

import com.google.gson.annotations.SerializedName;

/** Whether the user may tag a place (point of interest) in a room. */
public class PoiInfo {
    @SerializedName("is_poi_enabled")
    public boolean isPoiEnabled;
    @SerializedName("has_poi_permission")
    public boolean isPoiPermission;
}
