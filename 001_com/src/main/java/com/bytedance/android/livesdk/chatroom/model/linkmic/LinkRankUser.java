package com.bytedance.android.livesdk.chatroom.model.linkmic;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

/** One viewer of a link or PK's rank in the room: the viewer, their place and their score. */
public class LinkRankUser {
    @SerializedName("user")
    public User user;
    @SerializedName("rank")
    public int rank;
    @SerializedName("score")
    public long score;
}
