package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

/**
 * The anchor filed the room under a new hashtag: its name is the message's content
 * (baseMessage.content).
 */
public class HashTagMessage extends BaseMessage {
    public HashTagMessage() {
        this.type = MessageType.HASH_TAG_MESSAGE;
    }
}
