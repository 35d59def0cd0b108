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
    // the link an accepted invite opens: its room, the anchor's and the peer's ids, and its PK
    @SerializedName("link_room_id")
    public String linkRoomId;
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("user_id")
    public long userId;
    @SerializedName("sec_user_id")
    public String secUserId;
    @SerializedName("peer_user_id")
    public long peerUserId;
    @SerializedName("peer_sec_user_id")
    public String peerSecUserId;
    @SerializedName("pk_text")
    public String pkText;
    @SerializedName("pk_id")
    public String pkId;
    // the rival of an accepted audio link and the link's kind
    @SerializedName("opponent_id")
    public String opponentId;
    @SerializedName("link_type")
    public int linkType;
}
