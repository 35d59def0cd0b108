/*
 * Handles a successful action result for GameInvitePresenter. It clears the requesting flag and
 * then hands the result to the presenter's listener, if one is set.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteAcceptConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameInvitePresenter owner;

    public InviteAcceptConsumer(GameInvitePresenter gameInvitePresenter) {
        this.owner = gameInvitePresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20341).isSupported) {
            return;
        }
        GameInvitePresenter gameInvitePresenter = this.owner;
        ActionResult actionResult = (ActionResult) obj;
        if (!PatchProxy.proxy(new Object[]{actionResult}, gameInvitePresenter, GameInvitePresenter.patchRedirect, false, 20364).isSupported) {
            // Requesting is cleared before the listener runs, so the listener already sees the
            // request as finished and can start another one.
            gameInvitePresenter.requesting = false;
            if (gameInvitePresenter.listener != null) {
                gameInvitePresenter.listener.onInviteResult(actionResult);
            }
        }
    }
}
