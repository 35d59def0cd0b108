package com.bytedance.android.livesdk.response.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Rx error consumer that passes the Throwable on to the presenter's callback.
 */
public final class ErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final ResponsePresenter presenter;

    ErrorConsumer(ResponsePresenter presenter2) {
        this.presenter = presenter2;
    }

    @Override
    public final void accept(Object p0) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{p0}, this, redirect, false, 17836).isSupported) {
            return;
        }
        ResponsePresenter presenter = this.presenter;
        Throwable error = (Throwable) p0;
        ChangeQuickRedirect presenterRedirect = ResponsePresenter.patchRedirect;
        // When no callback is set the error is dropped silently. A patch on the presenter step
        // replaces this delivery.
        if (!PatchProxy.proxy(new Object[]{error}, presenter, presenterRedirect, false, 17839).isSupported
                && presenter.getCallback() != null) {
            presenter.getCallback().onError(error);
        }
    }
}
