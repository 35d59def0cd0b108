package com.bytedance.android.livesdk.feed.adapter;

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;

/**
 * Gives a feed adapter its action callback and swipe target listener.
 */
public interface AdapterDataSource {
    FeedActionCallback getDataSource();

    BannerSwipeRefreshLayout.OnSwipeTargetListener getRefreshLayout();
}
