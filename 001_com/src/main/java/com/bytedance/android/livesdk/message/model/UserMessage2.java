package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

public class UserMessage2 extends BaseMessage {
    public int level;
    public int role;
    public User user;
}
