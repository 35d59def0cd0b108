/*
 * Runnable that invalidates one RxCacheDataSource when run, unless a redirect reports the call as
 * handled.
 */
package com.bytedance.android.live.core.paging.datasource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class CacheInvalidateRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final RxCacheDataSource cache;

    CacheInvalidateRunnable(RxCacheDataSource cache) {
        this.cache = cache;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7023).isSupported) {
            return;
        }
        // Only the source is held, so each run simply calls invalidate() again.
        this.cache.invalidate();
    }
}
