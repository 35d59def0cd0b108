/*
 * Receives errors from a ResponsePresenter's stream and passes each one, cast to Throwable, to the
 * presenter's callback's onError.
 */
package com.bytedance.android.livesdk.response.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final ResponsePresenter presenter;

    ErrorConsumer(ResponsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{value}, this, redirect, false, 17836).isSupported) {
            return;
        }
        ResponsePresenter presenter = this.presenter;
        Throwable error = (Throwable) value;
        ChangeQuickRedirect presenterRedirect = ResponsePresenter.patchRedirect;
        // Delivery is skipped when a patch claims the presenter step or when no callback is set.
        // getCallback is called twice, once to check for null and once to deliver.
        if (!PatchProxy.proxy(new Object[]{error}, presenter, presenterRedirect, false, 17839).isSupported
                && presenter.getCallback() != null) {
            presenter.getCallback().onError(error);
        }
    }
}
