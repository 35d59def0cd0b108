package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.google.gson.annotations.SerializedName;

/** A linked guest's PK score, by the guest's user id. */
public class LinkMicPkInfo {
    @SerializedName("user_id")
    public String userId;
    @SerializedName("score")
    public long score;
}
