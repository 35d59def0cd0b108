package com.bytedance.android.livesdk.chatroom.event;

/** The barrage (danmaku) layer is hidden, or shown again. */
public class BarrageVisibilityEvent {
    public final boolean hidden;

    public BarrageVisibilityEvent(boolean hidden) {
        this.hidden = hidden;
    }
}
