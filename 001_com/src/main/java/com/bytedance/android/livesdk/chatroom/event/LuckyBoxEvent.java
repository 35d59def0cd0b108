package com.bytedance.android.livesdk.chatroom.event;

import com.bytedance.android.livesdk.message.model.FollowMessage;

/** A lucky box happening for the lucky box presenter, taken from the bus: the box sent or changed. */
public class LuckyBoxEvent {
    public final FollowMessage message;

    public LuckyBoxEvent(FollowMessage message) {
        this.message = message;
    }
}
