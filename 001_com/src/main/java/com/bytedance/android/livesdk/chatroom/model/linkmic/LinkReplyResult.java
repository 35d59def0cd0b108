package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.google.gson.annotations.SerializedName;

/**
 * The server's answer to a reply to a link invite: the keys of the link channel that the two sides
 * join (this side's link id, as a number and as text, and the guest's), how the streams are mixed
 * and the RTC settings.
 */
public class LinkReplyResult {
    @SerializedName("access_key")
    public String accessKey;
    @SerializedName("link_mic_id")
    public long linkMicId;
    @SerializedName("link_mic_id_str")
    public String stringLinkMicId;
    @SerializedName("guest_link_mic_id")
    public long guestLinkMicId;
    @SerializedName("guest_link_mic_id_str")
    public String guestStringLinkMicId;
    @SerializedName("confluence_type")
    public int confluenceType;
    @SerializedName("link_config")
    public String linkConfig;
    @SerializedName("rtc_ext_info")
    public String rtcExtInfo;
}
