package com.bytedance.android.livesdk.chatroom.event;

import com.bytedance.android.live.base.model.user.User;

/** A sign-in finished: whether it went through, and the user it signed in. */
public class UserLoginEvent {
    public boolean success;
    public User user;
}
