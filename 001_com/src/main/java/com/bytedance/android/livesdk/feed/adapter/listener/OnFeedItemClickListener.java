package com.bytedance.android.livesdk.feed.adapter.listener;

import com.bytedance.android.live.base.model.feed.FeedItem;

/** Told when a feed row is tapped. */
public interface OnFeedItemClickListener {
    void onFeedItemClick(FeedItem item);
}
