/*
 * Error consumer for a forward page load of RxPageDataSource. It keeps one request's LoadParams
 * and LoadCallback and passes them with the error to onPageError, which stores a
 * PageLoadAfterRunnable built from them so that page can be retried.
 */
package com.bytedance.android.live.core.paging.datasource;

import androidx.paging.PageKeyedDataSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PageErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RxPageDataSource pageSource;
    private final PageKeyedDataSource.LoadParams params;
    private final PageKeyedDataSource.LoadCallback callback;

    PageErrorConsumer(RxPageDataSource pageSource, PageKeyedDataSource.LoadParams params, PageKeyedDataSource.LoadCallback callback) {
        this.pageSource = pageSource;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 7058).isSupported) {
            return;
        }
        // This runs on the main thread, because loadAfter observes on
        // AndroidSchedulers.mainThread().
        this.pageSource.onPageError(this.params, this.callback, (Throwable) value);
    }
}
