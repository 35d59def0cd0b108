package com.bytedance.android.livesdk.message.model;

/** A room message that carries a gift message inside it. */
public class GiftWrapperMessage extends BaseMessage {
    public GiftMessage giftMessage;
}
