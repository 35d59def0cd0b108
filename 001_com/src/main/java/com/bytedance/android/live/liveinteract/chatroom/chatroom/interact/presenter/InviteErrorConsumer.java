/*
 * Error callback for an administrator invite request. It clears isInviteRequesting on the
 * AdminKickOutPresenter. For ApiException2 errors it shows the server prompt as a toast; any other
 * error shows nothing.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteErrorConsumer implements Consumer<Throwable> {
    public static ChangeQuickRedirect patchRedirect;
    private final AdminKickOutPresenter presenter;

    public InviteErrorConsumer(AdminKickOutPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Throwable throwable) {
        if (PatchProxy.proxy(new Object[]{throwable}, this, patchRedirect, false, 12249).isSupported) {
            return;
        }
        AdminKickOutPresenter presenter = this.presenter;
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, AdminKickOutPresenter.patchRedirect, false, 12258).isSupported) {
            // Cleared for every error type, so a new invite can be sent after any failure.
            presenter.isInviteRequesting = false;
            if (throwable instanceof ApiException2) {
                ToastUtils.showToast(((ApiException2) throwable).getPrompt());
            }
        }
    }
}
