/*
 * Error handler used by sendInvite, whatever the failure. It replaces the failed fetch with a
 * ProfileInviteState built from the userId captured at subscribe time, and reports that state as a
 * change.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.bytedance.android.livesdk.wgamex.gameinvite.ProfileInviteState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteTimeoutConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final GameInvitePresenter presenter;
    /**
     * Captured when sendInvite subscribes, because the throwable alone cannot identify the user.
     * For example, userId 42 yields ProfileInviteState(42, 0).
     */
    private final long userId;

    InviteTimeoutConsumer(GameInvitePresenter gameInvitePresenter, long j) {
        this.presenter = gameInvitePresenter;
        this.userId = j;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 20340).isSupported) {
            return;
        }
        GameInvitePresenter gameInvitePresenter = this.presenter;
        long j = this.userId;
        Throwable th = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{Long.valueOf(j), th}, gameInvitePresenter, GameInvitePresenter.patchRedirect, false, 20361).isSupported) {
            // On failure, fall back to a default state for the user.
            gameInvitePresenter.inviteInfo = new ProfileInviteState(j, 0);
            if (gameInvitePresenter.listener != null) {
                // The throwable itself is not passed on; the listener only sees onInviteChanged
                // with the fallback, never onInviteError.
                gameInvitePresenter.listener.onInviteChanged(gameInvitePresenter.inviteInfo);
            }
        }
    }
}
