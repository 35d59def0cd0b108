package com.bytedance.android.livesdk.feed.model;

/**
 * The feed tab a room list is shown under, as its rows log it: where a room entered from it was
 * entered from, and whether its rooms play two streams.
 */
public class FeedTabInfo {
    public String enterFrom;
    public boolean doubleStream;
    /** The tab's channel, which the rooms entered from it are logged under. */
    public String subTab;
    /** Where the user came to the tab from (the room screen's user-from extra). */
    public long userFrom;
    /** The tab's name, which its rooms' cover loads are recorded under. */
    public String label;

    public FeedTabInfo(String enterFrom) {
        this.enterFrom = enterFrom;
    }

    public boolean isDoubleStream() {
        return doubleStream;
    }
}
