package com.bytedance.android.livesdk.chatroom.event;

/** A room happening that the room's fragments (audience and broadcast) take from the bus. */
public class RoomEvent {
}
