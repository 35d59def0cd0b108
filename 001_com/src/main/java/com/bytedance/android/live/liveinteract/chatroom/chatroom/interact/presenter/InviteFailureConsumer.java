/*
 * Handles a failed battle invite sent from LinkBattlePresenter. The room id is kept from when the
 * consumer was built, so the failure can be tied to the right invite. The presenter's
 * handleRequestError reports the error first, then requesting is cleared so a new invite can be
 * sent. Finally the view, if still attached, gets onBattleInviteFailed with that room id.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class InviteFailureConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkBattlePresenter owner;
    /**
     * The id of the invited room, fixed at construction; the error itself does not carry it.
     */
    private final long roomId;

    InviteFailureConsumer(LinkBattlePresenter linkBattlePresenter, long roomId) {
        this.owner = linkBattlePresenter;
        this.roomId = roomId;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 11852).isSupported) {
            return;
        }
        LinkBattlePresenter linkBattlePresenter = this.owner;
        long roomId = this.roomId;
        Throwable error = (Throwable) obj;
        Long linkIdBoxed = Long.valueOf(roomId);
        // The room id is boxed only so it can go into the hook's argument array.
        Object[] inviteFailureObject = new Object[]{linkIdBoxed, error};
        if (PatchProxy.proxy(inviteFailureObject, linkBattlePresenter, LinkBattlePresenter.patchRedirect, false, 11867).isSupported) {
            return;
        }
        linkBattlePresenter.handleRequestError(error);
        // Cleared on failure so the presenter accepts the next invite request.
        linkBattlePresenter.requesting = false;
        // The view may already be detached when the async error arrives, so it is checked before
        // the callback.
        if (linkBattlePresenter.getView() != null) {
            linkBattlePresenter.getView().onBattleInviteFailed(roomId, error);
        }
    }
}
