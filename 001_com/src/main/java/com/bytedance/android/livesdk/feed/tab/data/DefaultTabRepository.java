/*
 * Final subclass of TabListRepository that adds no behavior; its constructor passes the cache
 * keys, default tab provider, context and list comparator straight to the superclass.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import android.content.Context;

import com.bytedance.android.livesdk.feed.ListComparator;
import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.bytedance.android.livesdk.feed.tab.channels.DefaultTabProvider;
import com.bytedance.android.livesdk.feed.tab.channels.TabConfig;

public final class DefaultTabRepository extends TabListRepository {
    public DefaultTabRepository(TabConfig cacheKeys, DefaultTabProvider defaultSource, Context context, ListComparator<FeedItem2> tabComparator) {
        super(cacheKeys, defaultSource, context, tabComparator);
    }
}
