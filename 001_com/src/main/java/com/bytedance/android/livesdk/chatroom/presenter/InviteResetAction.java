/*
 * An Rx Action whose run clears GameInvitePresenter's requesting flag, unless a patch takes over.
 * It carries no result or error.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Action;

public final class InviteResetAction implements Action {
    public static ChangeQuickRedirect patchRedirect;
    private final GameInvitePresenter owner;

    public InviteResetAction(GameInvitePresenter gameInvitePresenter) {
        this.owner = gameInvitePresenter;
    }

    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 20343).isSupported) {
            this.owner.requesting = false;
        }
    }
}
