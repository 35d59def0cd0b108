package com.bytedance.android.livesdk.chatroom.event;

/** A chat room message for the interaction fragment, taken from the bus. */
public class ChatroomMessageEvent {
}
