/*
 * A room message holding two API text messages; the constructor tags it FANS_CLUB_GUIDE, so every
 * instance starts as that type.
 */
package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

public class TextPairMessage extends BaseMessage {
    public com.bytedance.android.livesdkapi.message.TextMessage first;
    public com.bytedance.android.livesdkapi.message.TextMessage second;

    public TextPairMessage() {
        this.type = MessageType.FANS_CLUB_GUIDE;
    }
}
