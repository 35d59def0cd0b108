package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

/** The room's commerce push; type 3 asks the anchor's transform widget button to show its red dot. */
public class CommerceMessage extends BaseMessage {
    public long commerceType;

    public CommerceMessage() {
        this.type = MessageType.COMMERCE_MESSAGE;
    }
}
