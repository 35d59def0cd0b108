package com.bytedance.android.livesdk.feed.data;

import com.bytedance.android.live.base.model.feed.FeedItem;

import java.util.List;

/**
 * Told each time a feed list under a key gets a page: the page's items and whether they replace the
 * list.
 */
public interface FeedChangeListener {
    void onItemsChanged(String key, List<FeedItem> items, boolean refresh);
}
