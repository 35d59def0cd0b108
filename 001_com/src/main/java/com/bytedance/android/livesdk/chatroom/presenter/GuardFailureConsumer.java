/*
 * Passes a GuardPresenter request error to the view's showError. Apart from its patch ids, its
 * handling matches GuardErrorConsumer.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuardFailureConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GuardPresenter presenter;

    public GuardFailureConsumer(GuardPresenter guardPresenter) {
        this.presenter = guardPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20326).isSupported) {
            return;
        }
        GuardPresenter guardPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        if (PatchProxy.proxy(new Object[]{th}, guardPresenter, GuardPresenter.quickRedirect, false, 20332).isSupported) {
            return;
        }
        // Without an attached view the throwable is discarded, and no state on the presenter
        // changes.
        if (guardPresenter.getView() != null) {
            guardPresenter.getView().showError(th);
        }
    }
}
