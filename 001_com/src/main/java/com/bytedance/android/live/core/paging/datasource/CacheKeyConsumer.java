/*
 * Consumer that forwards each emitted value, of any type, unchanged to onInvalidateSignal on the
 * RxCacheDataSource it was built with.
 */
package com.bytedance.android.live.core.paging.datasource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CacheKeyConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RxCacheDataSource cache;

    CacheKeyConsumer(RxCacheDataSource cache) {
        this.cache = cache;
    }

    @Override
    public final void accept(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 7026).isSupported) {
            return;
        }
        // There is no cast here; onInvalidateSignal receives the raw Object.
        this.cache.onInvalidateSignal(value);
    }
}
