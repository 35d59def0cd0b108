/*
 * A single GET request for the feed's tab list, answered as an Observable of ApiResponse whose
 * data holds the FeedItem2 tabs and whose extra holds their FeedMeta.
 */
package com.bytedance.android.livesdk.feed.tab.api;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.bytedance.android.livesdk.feed.model.FeedMeta;
import com.bytedance.retrofit2.http.GET;
import com.bytedance.retrofit2.http.Query;

import io.reactivex.Observable;

/**
 * The feed's tab list on the live server.
 */
public interface FeedTabApi {
    /**
     * The type argument is sent as the query parameter named type.
     */
    @GET("/webcast/feed/tab/")
    Observable<ApiResponse<FeedItem2, FeedMeta>> queryTab(@Query("type") int type);
}
