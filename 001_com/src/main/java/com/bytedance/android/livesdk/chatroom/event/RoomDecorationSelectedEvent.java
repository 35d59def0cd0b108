package com.bytedance.android.livesdk.chatroom.event;

import com.bytedance.android.livesdkapi.depend.model.live.InteractCard;

/** The anchor picked a room decoration card in the decoration dialog. */
public class RoomDecorationSelectedEvent {
    public final InteractCard card;

    public RoomDecorationSelectedEvent(InteractCard card) {
        this.card = card;
    }
}
