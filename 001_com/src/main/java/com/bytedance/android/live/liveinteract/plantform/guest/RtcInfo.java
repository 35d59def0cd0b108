/*
 * Plain Gson model of RTC connection data: an app id, an access key, link ids in string and int
 * form, a confluence type and an extra-info string. It has no logic.
 */
package com.bytedance.android.live.liveinteract.plantform.guest;

import com.google.gson.annotations.SerializedName;

public final class RtcInfo {
    @SerializedName("rtc_app_id")
    public String rtcAppId;

    @SerializedName("access_key")
    public String accessKey;

    @SerializedName("linkmic_id_str")
    public String linkMicIdStr;

    @SerializedName("link_mic_id")
    public int linkMicId;

    @SerializedName("confluence_type")
    public int confluenceType;

    @SerializedName("rtc_ext_info")
    public String rtcExtInfo;
}
