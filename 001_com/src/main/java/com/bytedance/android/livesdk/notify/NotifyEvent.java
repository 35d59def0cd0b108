package com.bytedance.android.livesdk.notify;

/** A notice for the viewer of the room, posted on the event bus; the room's layer shows its text. */
public class NotifyEvent {
    public final String content;

    public NotifyEvent(String content) {
        this.content = content;
    }
}
