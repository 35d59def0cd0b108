package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.message.CommonMessageData;

/**
 * Base of the room messages: the common header that every decoder reads at tag 1, and the kind
 * that a message class sets in its constructor.
 */
public class BaseMessage {
    public CommonMessageData baseMessage;
    public MessageType type;

    public MessageType getMessageType() {
        return type;
    }

    public long getMessageId() {
        return baseMessage != null ? baseMessage.messageId : 0;
    }
}
