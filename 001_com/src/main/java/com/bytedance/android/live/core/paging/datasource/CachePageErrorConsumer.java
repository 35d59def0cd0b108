/*
 * Error consumer for a forward page load of an RxCacheDataSource. It captures one request's
 * LoadParams and LoadCallback, the same arguments loadAfter takes, and on failure passes them with
 * the error to onAfterError.
 */
package com.bytedance.android.live.core.paging.datasource;

import androidx.paging.PageKeyedDataSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CachePageErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RxCacheDataSource cache;
    private final PageKeyedDataSource.LoadParams params;
    private final PageKeyedDataSource.LoadCallback callback;

    CachePageErrorConsumer(RxCacheDataSource cache, PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback) {
        this.cache = cache;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 7030).isSupported) {
            return;
        }
        // The value is cast to Throwable, since an Rx error consumer receives the failure.
        this.cache.onAfterError(this.params, this.callback, (Throwable) value);
    }
}
