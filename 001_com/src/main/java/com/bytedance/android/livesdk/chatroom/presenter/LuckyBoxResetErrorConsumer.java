/*
 * Error Consumer that clears the presenter's loading flag and then reports the Throwable to the
 * presenter's view through onError.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LuckyBoxResetErrorConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LuckyBoxPresenter presenter;

    public LuckyBoxResetErrorConsumer(LuckyBoxPresenter presenter) {
        this.presenter = presenter;
    }

    public final void accept(Object obj) {
        if (!PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 20374).isSupported) {
            LuckyBoxPresenter luckyBoxPresenter = this.presenter;
            Throwable th = (Throwable) obj;
            // This second hook lets a patch replace the presenter-side handling separately from
            // this consumer's own hook.
            if (!PatchProxy.proxy(new Object[]{th}, luckyBoxPresenter, LuckyBoxPresenter.quickRedirect, false, 20386).isSupported) {
                // loading is reset before the view is told, so the view's onError already sees the
                // presenter as not loading.
                luckyBoxPresenter.loading = false;
                luckyBoxPresenter.getView().onError(th);
            }
        }
    }
}
