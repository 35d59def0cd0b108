package com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback;

import com.bytedance.android.live.base.model.user.User;
import com.google.gson.annotations.SerializedName;

/** A friend of the anchor who is live now, shown as an avatar with a badge when hasBadge is set. */
public class OnlineFriend {
    @SerializedName("user")
    public User user;

    @SerializedName("has_badge")
    public boolean hasBadge;
}
