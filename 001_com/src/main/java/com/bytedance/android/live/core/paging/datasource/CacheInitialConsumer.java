/*
 * Success consumer for the initial load of an RxCacheDataSource. It keeps the source and the
 * initial callback, casts each emitted value to an android Pair, and hands both to the source's
 * onInitialLoaded.
 */
package com.bytedance.android.live.core.paging.datasource;

import android.util.Pair;

import androidx.paging.PageKeyedDataSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CacheInitialConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RxCacheDataSource cache;
    private final PageKeyedDataSource.LoadInitialCallback initialCallback;

    CacheInitialConsumer(RxCacheDataSource cache, PageKeyedDataSource.LoadInitialCallback initialCallback) {
        this.cache = cache;
        this.initialCallback = initialCallback;
    }

    @Override
    public final void accept(Object value) throws Exception {
        // This is a Robust redirect check: when a redirect reports the call as handled, the body
        // is skipped.
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 7027).isSupported) {
            return;
        }

        this.cache.onInitialLoaded(this.initialCallback, (Pair) value);
    }
}
