/*
 * Loads a single FeedItem from a FeedActionCallback and an id; FeedRepositoryCore extends it.
 */
package com.bytedance.android.livesdk.feed;

import com.bytedance.android.live.base.model.feed.FeedItem;
import com.bytedance.android.livesdk.feed.callback.FeedActionCallback;

public interface FeedItemLoader {
    FeedItem loadFeedItem(FeedActionCallback feedActionCallback, String id);
}
