/*
 * Success handler used by sendInvite. It records the fetched ProfileInviteState on the presenter
 * and then reports it to the listener as onInviteChanged.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.livesdk.wgamex.gameinvite.ProfileInviteState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteStateConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameInvitePresenter owner;

    InviteStateConsumer(GameInvitePresenter gameInvitePresenter) {
        this.owner = gameInvitePresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20339).isSupported) {
            return;
        }
        GameInvitePresenter gameInvitePresenter = this.owner;
        ProfileInviteState profileInviteState = (ProfileInviteState) obj;
        if (!PatchProxy.proxy(new Object[]{profileInviteState}, gameInvitePresenter, GameInvitePresenter.patchRedirect, false, 20362).isSupported) {
            // The state is stored before the listener is called, so a listener that reads
            // presenter.inviteInfo sees the new value. The state is stored even when no listener
            // is set.
            gameInvitePresenter.inviteInfo = profileInviteState;
            if (gameInvitePresenter.listener != null) {
                gameInvitePresenter.listener.onInviteChanged(profileInviteState);
            }
        }
    }
}
