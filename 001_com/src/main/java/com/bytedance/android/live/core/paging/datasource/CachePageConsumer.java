/*
 * Success consumer for a forward page load of an RxCacheDataSource. Each emitted value is cast to
 * an android Pair and handed, with the stored LoadCallback, to onAfterLoaded.
 */
package com.bytedance.android.live.core.paging.datasource;

import android.util.Pair;

import androidx.paging.PageKeyedDataSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CachePageConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RxCacheDataSource cache;
    private final PageKeyedDataSource.LoadCallback pageCallback;

    CachePageConsumer(RxCacheDataSource cache, PageKeyedDataSource.LoadCallback pageCallback) {
        this.cache = cache;
        this.pageCallback = pageCallback;
    }

    @Override
    public final void accept(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 7029).isSupported) {
            return;
        }
        // The cast fails with ClassCastException for any value that is not a Pair.
        this.cache.onAfterLoaded(this.pageCallback, (Pair) value);
    }
}
