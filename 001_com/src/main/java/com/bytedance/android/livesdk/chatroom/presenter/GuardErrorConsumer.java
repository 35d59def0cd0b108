/*
 * Routes an error from a GuardPresenter request to that presenter's view as showError. Nothing
 * happens if the view is gone or if either patch redirect handles the call first.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuardErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GuardPresenter presenter;

    public GuardErrorConsumer(GuardPresenter guardPresenter) {
        this.presenter = guardPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20324).isSupported) {
            return;
        }
        GuardPresenter guardPresenter = this.presenter;
        Throwable th = (Throwable) obj;
        if (PatchProxy.proxy(new Object[]{th}, guardPresenter, GuardPresenter.quickRedirect, false, 20329).isSupported) {
            return;
        }
        // The view is fetched again for the call rather than kept, so each delivery uses whatever
        // view is attached at that moment.
        if (guardPresenter.getView() != null) {
            guardPresenter.getView().showError(th);
        }
    }
}
