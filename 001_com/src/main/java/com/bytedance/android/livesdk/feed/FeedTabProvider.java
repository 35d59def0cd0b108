package com.bytedance.android.livesdk.feed;

import com.bytedance.android.livesdk.feed.model.FeedTabInfo;

/**
 * The feed's tabs by their key.
 */
public interface FeedTabProvider {
    FeedTabInfo getTab(long tabKey);
}
