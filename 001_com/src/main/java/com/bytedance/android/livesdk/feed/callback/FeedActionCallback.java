package com.bytedance.android.livesdk.feed.callback;

/**
 * Names one list of the feed: the url its rooms come from (feedUrl is the one handed on to the room
 * when it opens), the source that reports and dislikes carry, and the key of its tab.
 */
public class FeedActionCallback {
    public String url;
    public String feedUrl;
    public String source;
    public long tabKey;
    /** The channel the list is listed under, which its cards' cover loads are recorded for. */
    public String channelId;
}
