/*
 * Contract for fetching one page as an Observable of a Pair holding the items and a FeedExtra.
 */
package com.bytedance.android.live.core.paging.datasource;

import android.util.Pair;

import com.bytedance.android.live.base.model.feed.FeedExtra;

import io.reactivex.Observable;

import java.util.List;

public interface PageFetcher<V> {

    Observable<Pair<List<V>, FeedExtra>> fetchPage(boolean isRefresh, Long pageId, int pageSize);
}
