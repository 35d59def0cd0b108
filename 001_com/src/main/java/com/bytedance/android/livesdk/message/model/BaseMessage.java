package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;
import com.bytedance.android.livesdkapi.message.CommonMessageData;
import com.ss.ugc.live.sdk.message.data.IMessage;

/**
 * Base of the room messages: the common header that every decoder reads at tag 1, and the kind
 * that a message class sets in its constructor.
 */
public class BaseMessage implements IMessage {
    public CommonMessageData baseMessage;
    public MessageType type;

    public MessageType getMessageType() {
        return type;
    }

    /** The number that listeners are registered under; 0 for a message of no kind. */
    @Override
    public int getIntType() {
        return type != null ? type.getIntType() : 0;
    }

    public long getMessageId() {
        return baseMessage != null ? baseMessage.messageId : 0;
    }

    /** Whether the server's display text (a pattern and its pieces) describes this message. */
    public boolean supportDisplayText() {
        return baseMessage != null && baseMessage.displayText != null
                && (baseMessage.displayText.key != null || baseMessage.displayText.defaultPattern != null);
    }

    /** Whether the message is of the room with this id; one made on this device (room 0) is. */
    public boolean isCurrentRoom(long roomId) {
        return baseMessage == null || baseMessage.roomId == 0 || baseMessage.roomId == roomId;
    }

    /** Whether the message can become a chat text: it has the header that the text items read. */
    public boolean canText() {
        return baseMessage != null;
    }
}
