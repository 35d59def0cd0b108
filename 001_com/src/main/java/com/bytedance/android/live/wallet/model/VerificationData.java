/*
 * Gson model of a user's verification state. It groups antispam data (whether a Zhima check is
 * needed and the prompts to show), certificate data, and whether the mobile number is verified.
 */
package com.bytedance.android.live.wallet.model;

import com.bytedance.android.live.base.model.verify.CertData;
import com.google.gson.annotations.SerializedName;

public final class VerificationData {
    @SerializedName("antispam_data")
    public AntispamData antispamData;
    @SerializedName("cert_data")
    public CertData certData;
    @SerializedName("mobile_data")
    public MobileData mobileData;

    public static final class AntispamData {
        @SerializedName("need_zhima_verify")
        public boolean needZhimaVerify;
        @SerializedName("prompts")
        public String prompts;
    }

    public static final class MobileData {
        @SerializedName("is_verified")
        public boolean verified;
    }
}
