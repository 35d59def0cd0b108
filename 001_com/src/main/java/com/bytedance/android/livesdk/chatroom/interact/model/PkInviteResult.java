package com.bytedance.android.livesdk.chatroom.interact.model;

import com.google.gson.annotations.SerializedName;

/** The server's answer to a PK invite: the channel opened for the link and the RTC vendor of it. */
public class PkInviteResult {
    @SerializedName("channel_id")
    public long channelId;
    @SerializedName("vendor")
    public int vendor;
}
