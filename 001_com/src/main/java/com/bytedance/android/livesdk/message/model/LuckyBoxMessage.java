package com.bytedance.android.livesdk.message.model;

import com.bytedance.android.livesdkapi.depend.message.MessageType;

/**
 * An official room's lucky box (red envelope) as the server pushes it. Its listeners (the official
 * lucky box presenter) take it as the follow message whose box fields it fills.
 */
public class LuckyBoxMessage extends FollowMessage {
    public LuckyBoxMessage() {
        this.type = MessageType.LUCKY_BOX;
    }
}
