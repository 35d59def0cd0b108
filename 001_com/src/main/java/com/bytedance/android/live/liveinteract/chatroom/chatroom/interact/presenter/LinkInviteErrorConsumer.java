/*
 * Handles a failed invite to one guest, identified by a user id kept from when the consumer was
 * built. The presenter's handleError reports the error. Then the view and, if set, the listener
 * are both told which user the invite failed for.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkInviteErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioPresenter presenter;
    /**
     * The invited user's id, fixed at construction so the failure can be reported for that user.
     */
    private final long userId;

    LinkInviteErrorConsumer(LinkInRoomAudioPresenter presenter, long userId) {
        this.presenter = presenter;
        this.userId = userId;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12166).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter linkInRoomAudioPresenter = this.presenter;
        long userId = this.userId;
        Throwable error = (Throwable) obj;
        Long userIdBoxed = Long.valueOf(userId);
        Object[] inviteErrorObject = new Object[]{userIdBoxed, error};
        if (PatchProxy.proxy(inviteErrorObject, linkInRoomAudioPresenter, LinkInRoomAudioPresenter.patchRedirect, false, 12220).isSupported) {
            return;
        }
        linkInRoomAudioPresenter.handleError(error);
        // The view is not null-checked here, so it must still be attached when this error arrives.
        linkInRoomAudioPresenter.getView().onInviteFailed(userId, error);
        // The listener is optional; without it, only the view hears of the failure.
        if (linkInRoomAudioPresenter.listener == null) {
            return;
        }
        linkInRoomAudioPresenter.listener.onGuestError(userId, error);
    }
}
