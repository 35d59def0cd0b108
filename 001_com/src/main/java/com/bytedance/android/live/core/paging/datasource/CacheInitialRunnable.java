/*
 * Runnable that repeats an initial load on an RxCacheDataSource by calling its loadInitial with
 * the params and callback captured when the runnable was built.
 */
package com.bytedance.android.live.core.paging.datasource;

import androidx.paging.PageKeyedDataSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CacheInitialRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final RxCacheDataSource cache;
    private final PageKeyedDataSource.LoadInitialParams initialParams;
    private final PageKeyedDataSource.LoadInitialCallback initialCallback;

    CacheInitialRunnable(RxCacheDataSource cache, PageKeyedDataSource.LoadInitialParams initialParams, PageKeyedDataSource.LoadInitialCallback initialCallback) {
        this.cache = cache;
        this.initialParams = initialParams;
        this.initialCallback = initialCallback;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7024).isSupported) {
            return;
        }
        // A second redirect check follows, this time against the cache source's redirect with its
        // own id. loadInitial runs only when neither check reports the call as handled.
        if (!PatchProxy.proxy(new Object[]{this.initialParams, this.initialCallback}, this.cache,
                RxCacheDataSource.patchRedirect, false, 7050).isSupported) {
            this.cache.loadInitial(this.initialParams, this.initialCallback);
        }
    }
}
