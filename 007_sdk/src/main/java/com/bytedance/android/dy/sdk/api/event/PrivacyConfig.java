package com.bytedance.android.dy.sdk.api.event;

/**
 * The privacy switches handed to the video plugin at init, copied from the host's DYPrivacyConfig.
 */
public class PrivacyConfig {
    public boolean isCanUseMac;
    public boolean isCanUseImei;
    public boolean isCanUseOaId;
    public boolean isCanUseIccId;
    public boolean isCanUseAndroidId;
    public boolean isCanUseOperatorInfo;
}
