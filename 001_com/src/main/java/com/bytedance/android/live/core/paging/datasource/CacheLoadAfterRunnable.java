/*
 * Runnable that repeats a forward page load on an RxCacheDataSource. It calls loadAfter with the
 * LoadParams and LoadCallback captured at construction, so the same key and requested size are
 * asked for again.
 */
package com.bytedance.android.live.core.paging.datasource;

import androidx.paging.PageKeyedDataSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CacheLoadAfterRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final RxCacheDataSource cache;
    private final PageKeyedDataSource.LoadParams params;
    private final PageKeyedDataSource.LoadCallback callback;

    CacheLoadAfterRunnable(RxCacheDataSource cache, PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback) {
        this.cache = cache;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7031).isSupported) {
            return;
        }
        // The source's redirect must also report the call as unhandled before loadAfter runs.
        if (!PatchProxy.proxy(new Object[]{this.params, this.callback}, this.cache,
                RxCacheDataSource.patchRedirect, false, 7040).isSupported) {
            this.cache.loadAfter(this.params, this.callback);
        }
    }
}
