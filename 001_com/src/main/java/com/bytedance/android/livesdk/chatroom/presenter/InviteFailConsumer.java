/*
 * Forwards a throwable to GameInvitePresenter's listener as onInviteError. Unlike
 * InviteRejectConsumer, it leaves requesting unchanged.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteFailConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameInvitePresenter owner;

    public InviteFailConsumer(GameInvitePresenter gameInvitePresenter) {
        this.owner = gameInvitePresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20345).isSupported) {
            return;
        }
        GameInvitePresenter gameInvitePresenter = this.owner;
        Throwable th = (Throwable) obj;
        // With no listener set, the error is dropped silently and nothing else on the presenter is
        // touched.
        if (!PatchProxy.proxy(new Object[]{th}, gameInvitePresenter, GameInvitePresenter.patchRedirect, false, 20363).isSupported && gameInvitePresenter.listener != null) {
            gameInvitePresenter.listener.onInviteError(th);
        }
    }
}
