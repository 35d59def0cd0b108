package com.bytedance.android.live.base.model.user;

import com.bytedance.android.live.base.model.ImageModel;
import com.google.gson.annotations.SerializedName;

/** How a user is verified: a custom verification text or an enterprise reason, and its badge. */
public class AuthenticationInfo {
    @SerializedName("custom_verify")
    public String customVerify;
    @SerializedName("enterprise_verify_reason")
    public String enterpriseVerifyReason;
    @SerializedName("authentication_badge")
    public ImageModel authenticationBadge;
}
