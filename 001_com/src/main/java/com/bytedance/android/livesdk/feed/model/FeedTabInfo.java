package com.bytedance.android.livesdk.feed.model;

/**
 * The feed tab a room list is shown under, as its rows log it: where a room entered from it was
 * entered from, and whether its rooms play two streams.
 */
public class FeedTabInfo {
    public String enterFrom;
    public boolean doubleStream;

    public FeedTabInfo(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public boolean isDoubleStream() {
        return doubleStream;
    }
}
