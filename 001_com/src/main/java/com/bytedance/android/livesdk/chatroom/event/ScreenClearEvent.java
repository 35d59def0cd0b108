package com.bytedance.android.livesdk.chatroom.event;

/** The viewer cleared the screen (clear) of the room's widgets, or brought them back. */
public class ScreenClearEvent {
    public final boolean clear;

    public ScreenClearEvent(boolean clear) {
        this.clear = clear;
    }
}
