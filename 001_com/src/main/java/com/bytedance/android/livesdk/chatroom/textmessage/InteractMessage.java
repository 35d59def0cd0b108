package com.bytedance.android.livesdk.chatroom.textmessage;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.BaseMessage;

/** A viewer's interaction shown in the chat list (InteractTextMessage): who did it, then its text. */
public class InteractMessage extends BaseMessage {
    public User user;
    public String content;

    public String getContent() {
        return content;
    }
}
