/*
 * Serves the RemoteFeedApi tab fetch by delegating to the injected FeedTabApi.
 */
package com.bytedance.android.livesdk.feed.tab.impl

import com.bytedance.android.live.network.response.ApiResponse
import com.bytedance.android.livesdk.feed.model.FeedMeta
import com.bytedance.android.livesdk.feed.model.FeedItem2
import com.bytedance.android.livesdk.feed.tab.api.FeedTabApi
import com.bytedance.android.livesdk.feed.tab.data.RemoteFeedApi
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class FeedTabRepositoryImpl(private val tabApi: FeedTabApi): RemoteFeedApi {

    override fun fetchTabs(): Observable<ApiResponse<FeedItem2, FeedMeta>> {
        // Passes a fixed argument of 1 and subscribes on the io scheduler, so the request runs off
        // the calling thread.
        return tabApi.queryTab(1)
            .subscribeOn(Schedulers.io())
    }

}
