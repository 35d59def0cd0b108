/*
 * Error counterpart of InviteAcceptConsumer: it clears requesting and then reports the throwable
 * to the listener as onInviteError.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteRejectConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameInvitePresenter owner;

    public InviteRejectConsumer(GameInvitePresenter gameInvitePresenter) {
        this.owner = gameInvitePresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20342).isSupported) {
            return;
        }
        GameInvitePresenter gameInvitePresenter = this.owner;
        Throwable th = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{th}, gameInvitePresenter, GameInvitePresenter.patchRedirect, false, 20359).isSupported) {
            // Requesting is cleared whether or not a listener exists, so a failed request never
            // leaves the flag stuck.
            gameInvitePresenter.requesting = false;
            if (gameInvitePresenter.listener != null) {
                gameInvitePresenter.listener.onInviteError(th);
            }
        }
    }
}
