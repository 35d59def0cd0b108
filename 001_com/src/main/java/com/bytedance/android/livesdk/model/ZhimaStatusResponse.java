package com.bytedance.android.livesdk.model;

import com.google.gson.annotations.SerializedName;

/** The user's real-name certification state: verified, and the step the certification stands at (3: the liveness check). */
public class ZhimaStatusResponse {
    @SerializedName("is_verified")
    public boolean is_verified;
    @SerializedName("certification_step")
    public int certification_step;
}
