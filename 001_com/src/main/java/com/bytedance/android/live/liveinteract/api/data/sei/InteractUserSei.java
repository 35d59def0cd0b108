package com.bytedance.android.live.liveinteract.api.data.sei;

import com.google.gson.annotations.SerializedName;

/**
 * Where one linked user sits in the mixed video, as fractions of it: ratio is the user's share of
 * the width (0.5 for a split screen), offsetRatio and heightRatio the top offset and the height.
 */
public class InteractUserSei {
    @SerializedName("uid")
    public long userId;

    @SerializedName("ratio")
    public double ratio;

    @SerializedName("offset_ratio")
    public double offsetRatio;

    @SerializedName("height_ratio")
    public double heightRatio;
}
