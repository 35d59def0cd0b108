package com.bytedance.android.livesdk.chatroom.event;

/** The record (screen-recording) panel was hidden or shown; its widgets follow it. */
public class RecordVisibilityEvent {
    public final boolean hidden;
    public final boolean visible;
    /** The shown panel's height in pixels (0 when hidden or not known). */
    public final int height;

    public RecordVisibilityEvent(boolean hidden) {
        this(hidden, 0);
    }

    public RecordVisibilityEvent(boolean hidden, int height) {
        this.hidden = hidden;
        this.visible = !hidden;
        this.height = height;
    }
}
