package com.bytedance.android.livesdk.feed.event;

/**
 * Posted on the live SDK's bus when the feed's mode is turned off (0) or on (1).
 */
public class FeedModeEvent {
    public final int mode;

    public FeedModeEvent(int mode) {
        this.mode = mode;
    }
}
