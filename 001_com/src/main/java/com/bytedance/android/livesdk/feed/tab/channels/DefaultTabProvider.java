package com.bytedance.android.livesdk.feed.tab.channels;

import com.bytedance.android.livesdk.feed.model.FeedItem2;

import java.util.List;

/**
 * The tabs shown when none are kept on the device.
 */
public interface DefaultTabProvider {
    List<FeedItem2> getFeedItems();
}
