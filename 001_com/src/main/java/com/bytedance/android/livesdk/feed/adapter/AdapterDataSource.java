package com.bytedance.android.livesdk.feed.adapter;

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;

/**
 * Gives a feed adapter its action callback and swipe target listener.
 */
public interface AdapterDataSource extends RefreshLayoutProvider {
    FeedActionCallback getDataSource();

    /** The list the rows belong to: its data source. */
    default FeedActionCallback getActionCallback() {
        return getDataSource();
    }

    /** The list the rows belong to, under the name the feed's row factories ask for. */
    default FeedActionCallback getFeedActionCallback() {
        return getDataSource();
    }

    @Override
    BannerSwipeRefreshLayout.OnSwipeTargetListener getRefreshLayout();

    /** The pull-down layout's listener, which the banner rows tell of their pagers. */
    default BannerSwipeRefreshLayout.OnSwipeTargetListener getBannerListener() {
        return getRefreshLayout();
    }
}
