/*
 * Error handler for fetchInviteList: it ends the pending query and shows the error on the invite
 * view.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameInvitePresenter owner;

    InviteErrorConsumer(GameInvitePresenter gameInvitePresenter) {
        this.owner = gameInvitePresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20337).isSupported) {
            return;
        }
        GameInvitePresenter gameInvitePresenter = this.owner;
        Throwable th = (Throwable) obj;
        if (PatchProxy.proxy(new Object[]{th}, gameInvitePresenter, GameInvitePresenter.patchRedirect, false, 20357).isSupported) {
            return;
        }
        // Pending is reset even when no view is attached; otherwise every later fetchInviteList
        // call would be dropped by the pending guard.
        gameInvitePresenter.pending = false;
        if (gameInvitePresenter.getView() != null) {
            gameInvitePresenter.getView().showError(th);
        }
    }
}
