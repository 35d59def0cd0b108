package com.bytedance.android.livesdk.chatroom.event;

/** A change of the chat room's views that the interaction fragment handles. */
public class ChatroomViewEvent {
}
