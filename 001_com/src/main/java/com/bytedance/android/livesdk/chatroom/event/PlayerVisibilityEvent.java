package com.bytedance.android.livesdk.chatroom.event;

/** The room's player became visible, or was covered. */
public class PlayerVisibilityEvent {
    public final boolean visible;

    public PlayerVisibilityEvent(boolean visible) {
        this.visible = visible;
    }
}
