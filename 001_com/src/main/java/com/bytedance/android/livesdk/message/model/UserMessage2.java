package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class UserMessage2 extends BaseMessage {
    public int level;
    public int role;
    public User user;
    /** Set while the honor upgrade notice shows this message (not part of the message). */
    public transient boolean displaying;

    public UserMessage2() {
        this.type = MessageType.HONOR_LEVEL_UP;
    }
}
