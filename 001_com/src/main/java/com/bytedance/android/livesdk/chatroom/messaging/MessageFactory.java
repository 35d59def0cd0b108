package com.bytedance.android.livesdk.chatroom.messaging;

import com.bytedance.android.live.base.model.user.User;
import com.bytedance.android.livesdk.message.model.ShareMessage;
import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.message.CommonMessageData;
import com.bytedance.android.livesdkapi.message.TextMessage;

/** Makes the room messages that the SDK inserts itself (not received from the server). */
public final class MessageFactory {
    private MessageFactory() {
    }

    /** The message that a viewer shared the room, shown with the server's display text. */
    public static ShareMessage createShareMessage(long roomId, TextMessage displayText, User user) {
        ShareMessage message = new ShareMessage();
        message.type = MessageType.SOCIAL;
        CommonMessageData data = new CommonMessageData();
        data.roomId = roomId;
        data.displayText = displayText;
        if (user != null) {
            data.sender = user.getId();
        }
        message.baseMessage = data;
        return message;
    }
}
