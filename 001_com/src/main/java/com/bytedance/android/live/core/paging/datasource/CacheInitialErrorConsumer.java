/*
 * Error consumer for the initial load of an RxCacheDataSource. It captures one request's initial
 * params and callback, and on failure passes all three, with the error cast to Throwable, to the
 * source's onInitialError.
 */
package com.bytedance.android.live.core.paging.datasource;

import androidx.paging.PageKeyedDataSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CacheInitialErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RxCacheDataSource cache;
    private final PageKeyedDataSource.LoadInitialParams initialParams;
    private final PageKeyedDataSource.LoadInitialCallback initialCallback;

    CacheInitialErrorConsumer(RxCacheDataSource cache, PageKeyedDataSource.LoadInitialParams initialParams, PageKeyedDataSource.LoadInitialCallback initialCallback) {
        this.cache = cache;
        this.initialParams = initialParams;
        this.initialCallback = initialCallback;
    }

    @Override
    public final void accept(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 7028).isSupported) {
            return;
        }
        // The params travel with the callback, so onInitialError receives the exact request that
        // failed and not just the error.
        this.cache.onInitialError(this.initialParams, this.initialCallback, (Throwable) value);
    }
}
