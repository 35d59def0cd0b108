package com.bytedance.android.livesdk.event;

import com.bytedance.android.livesdkapi.depend.model.live.Room;

/** Asks the room screen to show a room (the long-press menu's room option); the room may be null. */
public class ShowRoomEvent {
    public final Room room;

    public ShowRoomEvent(Room room) {
        this.room = room;
    }
}
