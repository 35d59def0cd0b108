package com.bytedance.android.livesdk.chatroom.event;

/** The screen changed (the game interaction fragment takes it from the bus). */
public class ScreenEvent {
}
