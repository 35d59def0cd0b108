package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class UserMessage2 extends BaseMessage {
    public int level;
    public int role;
    public User user;

    public UserMessage2() {
        this.type = MessageType.HONOR_LEVEL_UP;
    }
}
