/*
 * Runnable stored by RxPageDataSource.onPageError as its retry action. Running it calls loadAfter
 * again with the failed request's params and callback, so the same key and size are fetched and
 * the results reach the same callback.
 */
package com.bytedance.android.live.core.paging.datasource;

import androidx.paging.PageKeyedDataSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class PageLoadAfterRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final RxPageDataSource pageSource;
    private final PageKeyedDataSource.LoadParams params;
    private final PageKeyedDataSource.LoadCallback callback;

    PageLoadAfterRunnable(RxPageDataSource pageSource, PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback) {
        this.pageSource = pageSource;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 7059).isSupported) {
            return;
        }
        // The source's own redirect check comes second; loadAfter runs only if that check also
        // reports the call as unhandled.
        if (!PatchProxy.proxy(new Object[]{this.params, this.callback}, this.pageSource,
                RxPageDataSource.patchRedirect, false, 7067).isSupported) {
            this.pageSource.loadAfter(this.params, this.callback);
        }
    }
}
