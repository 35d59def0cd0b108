package com.bytedance.android.livesdk.chatroom.event;

/**
 * Posted on the event bus when the viewer confirms that gift effects stay off for good
 * (the gift effect dialog's confirm button); {@code closed} is that answer.
 */
public class AppContextProvider {
    public final boolean closed;

    public AppContextProvider(boolean closed) {
        this.closed = closed;
    }
}
