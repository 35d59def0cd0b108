package com.bytedance.android.livesdk.feed.adapter;

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;

/**
 * Gives a feed adapter its action callback and swipe target listener.
 */
public interface AdapterDataSource {
    FeedActionCallback getDataSource();

    /** The list the rows belong to: its data source. */
    default FeedActionCallback getActionCallback() {
        return getDataSource();
    }

    BannerSwipeRefreshLayout.OnSwipeTargetListener getRefreshLayout();
}
