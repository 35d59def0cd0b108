package com.bytedance.android.livesdk.chatroom.event;

/** The chat room's layout is to be laid out anew (the interaction fragment handles it). */
public class ChatroomLayoutEvent {
}
