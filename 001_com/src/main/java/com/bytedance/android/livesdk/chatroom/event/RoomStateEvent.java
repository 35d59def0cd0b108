package com.bytedance.android.livesdk.chatroom.event;

/** The room's state changed (the interaction fragment takes it from the bus). */
public class RoomStateEvent {
}
