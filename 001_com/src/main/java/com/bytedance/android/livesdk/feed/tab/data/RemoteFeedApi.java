/*
 * The server's tab list, asked for with no arguments and emitted as an ApiResponse of FeedItem2
 * tabs with FeedMeta.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.bytedance.android.livesdk.feed.model.FeedMeta;

import io.reactivex.Observable;

/**
 * The server's tab list.
 */
public interface RemoteFeedApi {
    Observable<ApiResponse<FeedItem2, FeedMeta>> fetchTabs();
}
