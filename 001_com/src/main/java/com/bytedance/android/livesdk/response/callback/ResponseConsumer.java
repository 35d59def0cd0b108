package com.bytedance.android.livesdk.response.callback;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Rx consumer for a successful ApiResponse2. If a patch handles this call or the presenter step,
 * that patch's result replaces the body.
 */
public final class ResponseConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final ResponsePresenter presenter;

    ResponseConsumer(ResponsePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object value) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (PatchProxy.proxy(new Object[]{value}, this, redirect, false, 17835).isSupported) {
            return;
        }
        ResponsePresenter presenter = this.presenter;
        ApiResponse2 response = (ApiResponse2) value;
        ChangeQuickRedirect presenterRedirect = ResponsePresenter.patchRedirect;
        // The presenter step runs only when no patch handles it, a callback is set and the
        // response is non-null: the callback gets the answer's data.
        if (!PatchProxy.proxy(new Object[]{response}, presenter, presenterRedirect, false, 17843).isSupported
                && presenter.getCallback() != null && response != null) {
            presenter.getCallback().onSuccess(response.data);
        }
    }
}
