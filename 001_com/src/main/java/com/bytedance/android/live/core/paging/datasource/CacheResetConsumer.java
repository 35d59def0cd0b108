/*
 * Consumer that, on any emitted value, runs the retry Runnable stored on an RxCacheDataSource and
 * then clears it. The value itself only reaches the redirect check.
 */
package com.bytedance.android.live.core.paging.datasource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CacheResetConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RxCacheDataSource cache;

    CacheResetConsumer(RxCacheDataSource cache) {
        this.cache = cache;
    }

    @Override
    public final void accept(Object value) {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 7022).isSupported) {
            return;
        }
        RxCacheDataSource cache = this.cache;
        // Runs the pending retry once, if there is one
        if (!PatchProxy.proxy(new Object[]{value}, cache, RxCacheDataSource.patchRedirect, false, 7047).isSupported
                && cache.retryAction != null) {
            cache.retryAction.run();
            // The action is cleared only after run() returns, so if run() throws it stays stored.
            // A later signal with no action stored does nothing.
            cache.retryAction = null;
        }
    }
}
