/*
 * Adds a keyed ListCache to the base paging controller so items can be written and located. The
 * constructor reads the cache and its key from the PageCache, which also acts as the builder for
 * the base state.
 */
package com.bytedance.android.live.core.paging;

import androidx.lifecycle.LiveData;
import androidx.paging.PagedList;

import com.bytedance.android.live.core.functions.ListCache;
import com.bytedance.android.live.core.paging.builder.PageCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class CachedPagingController<CacheKey, T> extends BasePagingController<T> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private ListCache<CacheKey, T> cache;
    private CacheKey key;

    public CachedPagingController(PageCache<CacheKey, T> pageCache, LiveData<PagedList<T>> liveData) {
        super(pageCache, liveData);
        this.key = pageCache.cacheKey;
        this.cache = pageCache.listCache;
    }

    @Override
    public final void save(T t) {
        if (PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 6907).isSupported) {
            return;
        }
        // Writes into the cache under this controller's key, then calls retry so that subscribers
        // of the retry subject can pick up the change.
        this.cache.save(this.key, t);
        retry();
    }

    @Override
    public final int indexOf(T t) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{t}, this, changeQuickRedirect, false, 6902);
        if (proxy.isSupported) {
            return ((Integer) proxy.result).intValue();
        }
        // The cache answers the position lookup for the same key, not the paged list.
        return this.cache.indexOf(this.key, t);
    }
}
