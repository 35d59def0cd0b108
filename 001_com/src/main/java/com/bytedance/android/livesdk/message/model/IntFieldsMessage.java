/*
 * A room message whose constructor fixes its type to PROMOTION_CARD_MESSAGE, carrying two strings,
 * four ints and a flag; the type is set before any field is filled.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class IntFieldsMessage extends BaseMessage {
    public String firstText;
    public String secondText;
    public int firstInt;
    public int secondInt;
    public boolean flag;
    public int thirdInt;
    public int fourthInt;

    public IntFieldsMessage() {
        this.type = MessageType.PROMOTION_CARD_MESSAGE;
    }
}
