/*
 * Success consumer for RxPageDataSource's initial load. It casts each value to a Pair of item list
 * and page extra and hands it, with the stored initial callback, to onInitialLoaded, which
 * extracts the next key and delivers the items.
 */
package com.bytedance.android.live.core.paging.datasource;

import android.util.Pair;

import androidx.paging.PageKeyedDataSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PageInitialConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RxPageDataSource pageSource;
    private final PageKeyedDataSource.LoadInitialCallback initialCallback;

    PageInitialConsumer(RxPageDataSource pageSource, PageKeyedDataSource.LoadInitialCallback initialCallback) {
        this.pageSource = pageSource;
        this.initialCallback = initialCallback;
    }

    @Override
    public final void accept(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 7055).isSupported) {
            return;
        }
        // Delivery happens on the main thread through observeOn in loadInitial.
        this.pageSource.onInitialLoaded(this.initialCallback, (Pair) value);
    }
}
