package com.bytedance.android.livesdk.chatroom.event;

/** The room's status changed (the game interaction fragment takes it from the bus). */
public class RoomStatusEvent {
}
