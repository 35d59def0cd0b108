package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.google.gson.annotations.SerializedName;

/**
 * Gson model. Each field is filled from the JSON key in its annotation, and a missing key leaves
 * the Java default (null or 0).
 */
public final class RtcLinkMicInfo {
    @SerializedName("linkmic_id_str")
    public String linkmicIdStr;
    @SerializedName("linkmic_id")
    public int linkmicId;
    @SerializedName("access_key")
    public String accessKey;
    @SerializedName("rival_linkmic_id")
    public long rivalLinkmicId;
    @SerializedName("rival_linkmic_id_str")
    public String rivalLinkmicIdStr;
    @SerializedName("rtc_app_id")
    public String rtcAppId;
    @SerializedName("rtc_ext_info")
    public String rtcExtInfo;
    @SerializedName("confluence_type")
    public int confluenceType;
}
