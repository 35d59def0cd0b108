/*
 * Consumer for an invalidation signal on an RxCacheDataSource paired with a PageCache. When no
 * load is running, it resets the PageCache, flags a pending cache refresh on it and then
 * invalidates the source; the emitted value only reaches the redirect check.
 */
package com.bytedance.android.live.core.paging.datasource;

import com.bytedance.android.live.core.paging.builder.PageCache;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CacheInvalidateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RxCacheDataSource cache;
    private final PageCache pagedListBuilder;

    CacheInvalidateConsumer(RxCacheDataSource cache, PageCache pagedListBuilder) {
        this.cache = cache;
        this.pagedListBuilder = pagedListBuilder;
    }

    @Override
    public final void accept(Object value) {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 7025).isSupported) {
            return;
        }
        RxCacheDataSource cache = this.cache;
        PageCache pagedListBuilder = this.pagedListBuilder;
        // While cache.isLoading() is true the signal is dropped and nothing is kept for later. The
        // PageCache is reset and flagged before invalidate(), so its state is ready by the time
        // the source is invalidated.
        if (!PatchProxy.proxy(new Object[]{pagedListBuilder, value}, cache, RxCacheDataSource.patchRedirect, false, 7046).isSupported
                && !cache.isLoading()) {
            pagedListBuilder.reset();
            pagedListBuilder.setPendingCacheRefresh(true);
            cache.invalidate();
        }
    }
}
