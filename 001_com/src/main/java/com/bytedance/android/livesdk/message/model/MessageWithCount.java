/*
 * A room message whose constructor fixes its type to FANS_CLUB_REVIEW; it carries an int count and
 * a text.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class MessageWithCount extends BaseMessage {
    public int count;
    public String text;

    public MessageWithCount() {
        this.type = MessageType.FANS_CLUB_REVIEW;
    }
}
