package com.bytedance.android.dy.sdk.api.feed.ad;

/**
 * Whether the plugin shows draw ads in the feed, and after how many videos.
 */
public interface FeedDrawAdConfig {
    boolean getEnable();

    int getInterval();
}
