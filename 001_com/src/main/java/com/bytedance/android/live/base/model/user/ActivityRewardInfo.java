package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** The icon and badge a user has won in an event. */
public class ActivityRewardInfo {
    @SerializedName("icon")
    public ImageModel icon;
    @SerializedName("badge")
    public ImageModel badge;
}
