/*
 * Remote side of the tab data: fetchTabs calls FeedTabApi.queryTab with argument 0 and moves
 * subscription to the RxJava IO scheduler, so the request starts off the caller's thread once
 * subscribed.
 */
package com.bytedance.android.livesdk.feed.tab.data;

import com.bytedance.android.live.network.response.ApiResponse;
import com.bytedance.android.livesdk.feed.model.FeedItem2;
import com.bytedance.android.livesdk.feed.model.FeedMeta;
import com.bytedance.android.livesdk.feed.tab.api.FeedTabApi;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

public final class TabApiDataSource implements RemoteFeedApi {
    public static ChangeQuickRedirect changeRedirect;
    private FeedTabApi api;

    public TabApiDataSource(FeedTabApi api) {
        this.api = api;
    }

    @Override
    public final Observable<ApiResponse<FeedItem2, FeedMeta>> fetchTabs() {
        // When PatchProxy reports the call as supported, its result replaces the request entirely.
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeRedirect,
                false, 28381);
        if (result.isSupported) {
            return (Observable) result.result;
        } else {
            return this.api.queryTab(0).subscribeOn(Schedulers.io());
        }
    }
}
