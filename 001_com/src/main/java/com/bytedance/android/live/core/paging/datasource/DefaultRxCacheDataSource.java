package com.bytedance.android.live.core.paging.datasource;

import android.util.Pair;

import com.bytedance.android.live.base.model.feed.FeedExtra;
import com.bytedance.android.live.core.paging.builder.PageCache;

import io.reactivex.Observable;

import java.util.List;

/**
 * The data source that a {@link PageCache} makes: pages come from the cache's {@link PageFetcher},
 * keyed by the server time of the page before ({@code FeedExtra.now}); a page whose extra says that
 * nothing follows ends the list.
 */
public class DefaultRxCacheDataSource<CacheKey, V> extends RxCacheDataSource<Long, V, CacheKey> {
    private final PageFetcher<V> fetcher;

    public DefaultRxCacheDataSource(PageCache<CacheKey, V> pageCache) {
        super(pageCache);
        this.fetcher = pageCache.pageDataSource;
    }

    @Override
    public Observable<Pair<List<V>, FeedExtra>> fetchPage(boolean initial, Long key, int loadSize) {
        return fetcher.fetchPage(initial, key, loadSize);
    }

    @Override
    public Long extractKey(FeedExtra extra) {
        return extra != null && extra.hasMore ? Long.valueOf(extra.now) : null;
    }
}
