package com.bytedance.android.livesdk.chatroom.event;

/** A change of the room's user interface that the interaction fragment takes from the bus. */
public class RoomUiEvent {
}
