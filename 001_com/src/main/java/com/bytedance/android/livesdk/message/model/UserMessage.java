package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class UserMessage extends BaseMessage {
    public int count;
    public User user;
    public String text;

    public UserMessage() {
        this.type = MessageType.DIGG;
    }
}
