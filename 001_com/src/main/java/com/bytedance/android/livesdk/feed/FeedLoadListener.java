/*
 * Reports the start, failure and success of a feed load for a channel. LoadType tells a refresh
 * apart from loading more items, and success carries the FeedExtra.
 */
package com.bytedance.android.livesdk.feed;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.meituan.robust.ChangeQuickRedirect;

public interface FeedLoadListener {
    void onLoadStart(LoadType loadType, String channel);

    void onLoadFailed(LoadType loadType, String channel, Throwable throwable);

    void onLoadSuccess(LoadType loadType, String channel, FeedExtra feedExtra);

    enum LoadType {
        REFRESH,
        LOAD_MORE;
        public static ChangeQuickRedirect changeQuickRedirect;
    }
}
