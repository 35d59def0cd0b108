package com.bytedance.android.livesdk.chatroom.event;

/** The record (screen-recording) panel was hidden or shown; its widgets follow it. */
public class RecordVisibilityEvent {
    public final boolean hidden;
    public final boolean visible;

    public RecordVisibilityEvent(boolean hidden) {
        this.hidden = hidden;
        this.visible = !hidden;
    }
}
