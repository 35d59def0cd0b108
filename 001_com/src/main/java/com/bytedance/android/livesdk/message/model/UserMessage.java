package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;

public class UserMessage extends BaseMessage {
    public int count;
    public User user;
    public String text;
}
