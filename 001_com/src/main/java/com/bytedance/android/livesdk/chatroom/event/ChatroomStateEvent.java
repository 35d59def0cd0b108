package com.bytedance.android.livesdk.chatroom.event;

/** The chat room's state changed (the interaction fragment takes it from the bus). */
public class ChatroomStateEvent {
}
