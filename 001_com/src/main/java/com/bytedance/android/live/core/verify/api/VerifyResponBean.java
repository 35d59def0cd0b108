package com.bytedance.android.live.core.verify.api;

import com.google.gson.annotations.SerializedName;

/** The server's answer about a user's certification: whether it passed and how it was made. */
public class VerifyResponBean {
    @SerializedName("is_verified")
    public boolean isVerified;

    @SerializedName("use_manual_verify")
    public boolean useManualVerify;

    @SerializedName("prompts_type")
    public int promptsType;

    @SerializedName("sdk_verified")
    public boolean sdkVerified;
}
