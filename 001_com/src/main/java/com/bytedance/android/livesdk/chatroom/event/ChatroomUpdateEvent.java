package com.bytedance.android.livesdk.chatroom.event;

/** The chat room is to be brought up to date (the interaction fragment takes it from the bus). */
public class ChatroomUpdateEvent {
}
