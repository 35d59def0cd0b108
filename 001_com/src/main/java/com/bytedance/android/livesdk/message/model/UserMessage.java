package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class UserMessage extends BaseMessage {
    public int count;
    public User user;
    public String text;

    /** The label after the user's name for a viewer, and for the room's owner: the server's text. */
    public String getViewerLabel() {
        return text;
    }

    public String getOwnerLabel() {
        return text;
    }

    public UserMessage() {
        this.type = MessageType.DIGG;
    }
}
