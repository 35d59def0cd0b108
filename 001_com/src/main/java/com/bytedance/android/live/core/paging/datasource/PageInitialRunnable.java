package com.bytedance.android.live.core.paging.datasource;

import androidx.paging.PageKeyedDataSource;

/**
 * Retry for a failed first page: loadInitial runs again with the original params and callback.
 */
public final class PageInitialRunnable implements Runnable {
    private final RxPageDataSource pageSource;
    private final PageKeyedDataSource.LoadInitialParams params;
    private final PageKeyedDataSource.LoadInitialCallback callback;

    PageInitialRunnable(RxPageDataSource pageSource, PageKeyedDataSource.LoadInitialParams params, PageKeyedDataSource.LoadInitialCallback callback) {
        this.pageSource = pageSource;
        this.params = params;
        this.callback = callback;
    }

    @Override
    public final void run() {
        this.pageSource.loadInitial(this.params, this.callback);
    }
}
