package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.google.gson.annotations.SerializedName;

/** One anchor found by the PK rival search: whom a PK invite would go to. */
public class PkRival {
    @SerializedName("user_id")
    public long userId;
    /** The room the anchor is live in. */
    @SerializedName("room_id")
    public long roomId;
    @SerializedName("nickname")
    public String nickname;
}
