/*
 * Forwards an action result to GameInvitePresenter's listener as onInviteResult. Unlike
 * InviteAcceptConsumer, it does not clear requesting, so any in-flight flag stays as it was.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.livesdkapi.depend.model.follow.ActionResult;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteNotifyConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameInvitePresenter owner;

    public InviteNotifyConsumer(GameInvitePresenter gameInvitePresenter) {
        this.owner = gameInvitePresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20344).isSupported) {
            return;
        }
        GameInvitePresenter gameInvitePresenter = this.owner;
        ActionResult actionResult = (ActionResult) obj;
        // A listener that is null, or a presenter patch that handles the call, leaves the result
        // undelivered.
        if (!PatchProxy.proxy(new Object[]{actionResult}, gameInvitePresenter, GameInvitePresenter.patchRedirect, false, 20352).isSupported && gameInvitePresenter.listener != null) {
            gameInvitePresenter.listener.onInviteResult(actionResult);
        }
    }
}
