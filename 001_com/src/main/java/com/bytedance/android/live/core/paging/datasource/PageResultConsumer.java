/*
 * Success consumer for a forward page load of RxPageDataSource. It casts each value to a Pair and
 * passes it, with the stored LoadCallback, to onPageLoaded.
 */
package com.bytedance.android.live.core.paging.datasource;

import android.util.Pair;

import androidx.paging.PageKeyedDataSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PageResultConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RxPageDataSource pageSource;
    private final PageKeyedDataSource.LoadCallback pageCallback;

    PageResultConsumer(RxPageDataSource pageSource, PageKeyedDataSource.LoadCallback pageCallback) {
        this.pageSource = pageSource;
        this.pageCallback = pageCallback;
    }

    @Override
    public final void accept(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 7057).isSupported) {
            return;
        }
        // onPageLoaded takes the next key from the Pair's second element and gives the items from
        // the first to this callback.
        this.pageSource.onPageLoaded(this.pageCallback, (Pair) value);
    }
}
