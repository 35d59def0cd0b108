package com.bytedance.android.livesdk.feed.adapter;

import com.bytedance.android.livesdk.feed.BannerSwipeRefreshLayout;

/**
 * Gives a feed's rows the pull-down layout's listener that they tell of their sideways lists.
 */
public interface RefreshLayoutProvider {
    BannerSwipeRefreshLayout.OnSwipeTargetListener getRefreshLayout();
}
