package com.bytedance.android.livesdk.chatroom.event;

/** The room's info changed (the game interaction fragment takes it from the bus). */
public class RoomInfoEvent {
}
