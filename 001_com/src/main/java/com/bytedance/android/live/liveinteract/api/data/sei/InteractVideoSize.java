package com.bytedance.android.live.liveinteract.api.data.sei;

import com.google.gson.annotations.SerializedName;

/** The size of the mixed link-mic video that the stream's SEI describes. */
public class InteractVideoSize {
    @SerializedName("w")
    public int videoWidth;

    @SerializedName("h")
    public int videoHeight;
}
