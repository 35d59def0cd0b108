package com.bytedance.android.live.core.verify.responbean;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a certification query: whether it passed, and how it was made. */
public class CertificationQuery {
    @SerializedName("passed")
    boolean passed;

    @SerializedName("use_manual_verify")
    boolean useManualVerify;

    @SerializedName("prompts_type")
    int promptsType;

    @SerializedName("sdk_verified")
    boolean sdkVerified;

    public boolean getPassed() {
        return passed;
    }

    public boolean isUseManualVerify() {
        return useManualVerify;
    }

    public int getPromptsType() {
        return promptsType;
    }

    public boolean getSdkVerified() {
        return sdkVerified;
    }
}
