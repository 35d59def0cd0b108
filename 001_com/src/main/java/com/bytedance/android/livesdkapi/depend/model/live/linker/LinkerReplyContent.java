/*
 * Gson model of a reply between two users: each side's id and LinkmicInfo, the sender's room, and
 * the link type and reply status.
 */
package com.bytedance.android.livesdkapi.depend.model.live.linker;

import com.google.gson.annotations.SerializedName;

public class LinkerReplyContent {
    @SerializedName("from_user_id")
    public long fromUserId;
    @SerializedName("from_room_id")
    public long fromRoomId;
    @SerializedName("from_user_linkmic_info")
    public LinkmicInfo fromUserLinkmicInfo;
    @SerializedName("to_user_id")
    public long toUserId;
    @SerializedName("to_user_linkmic_info")
    public LinkmicInfo toUserLinkmicInfo;
    @SerializedName("link_type")
    public int linkType;
    @SerializedName("reply_status")
    public int replyStatus;
    /**
     * The LinkerSetting and both LinkmicInfo objects stay null when the payload omits them, while
     * the numeric fields default to 0.
     */
    @SerializedName("linker_setting")
    public LinkerSetting linkerSetting;
}
