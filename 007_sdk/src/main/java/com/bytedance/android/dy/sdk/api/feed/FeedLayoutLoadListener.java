package com.bytedance.android.dy.sdk.api.feed;

/**
 * Told when a feed layout has loaded its content.
 */
public interface FeedLayoutLoadListener {
    void onLoadSuccess();
}
