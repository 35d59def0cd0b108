package com.bytedance.android.livesdk.chatroom.event;

/** A chat happening for the game interaction fragment, taken from the bus. */
public class ChatEvent {
}
