package com.bytedance.android.livesdk.chatroom.event;

/** A happening for the chat's text message widget, taken from the bus. */
public class TextMessageEvent {
}
