package com.bytedance.android.livesdk.feed;

import com.bytedance.android.livesdk.feed.model.FeedTabInfo;

/**
 * The feed screen as its rows see it: the tab shown now.
 */
public interface FeedViewCallback {
    FeedTabInfo getCurrentTab();
}
