package com.bytedance.android.dy.sdk.api.feed.ad;

/**
 * Hands the plugin the host's ad slots for the feed.
 */
public interface IHostFeedInsertAdProvider {
    IHostFeedInsertAd provideInsertAd();
}
