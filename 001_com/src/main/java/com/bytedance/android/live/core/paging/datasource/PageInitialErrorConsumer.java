/*
 * Error consumer for RxPageDataSource's initial load. It holds one request's initial params and
 * callback and on failure hands them, with the Throwable, to onInitialError. That method marks
 * both load states failed, sets retryable and stores a runnable built from the same params and
 * callback.
 */
package com.bytedance.android.live.core.paging.datasource;

import androidx.paging.PageKeyedDataSource;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PageInitialErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final RxPageDataSource pageSource;
    private final PageKeyedDataSource.LoadInitialParams initialParams;
    private final PageKeyedDataSource.LoadInitialCallback initialCallback;

    PageInitialErrorConsumer(RxPageDataSource pageSource, PageKeyedDataSource.LoadInitialParams initialParams, PageKeyedDataSource.LoadInitialCallback initialCallback) {
        this.pageSource = pageSource;
        this.initialParams = initialParams;
        this.initialCallback = initialCallback;
    }

    @Override
    public final void accept(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 7056).isSupported) {
            return;
        }
        // Keeping the params here lets the stored retry resend the same requested load size.
        this.pageSource.onInitialError(this.initialParams, this.initialCallback, (Throwable) value);
    }
}
