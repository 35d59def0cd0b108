/*
 * Handles an error from the request that clears a pending kick. The presenter's handleError
 * reports the error first. Then kickRequested is cleared so another kick can be requested.
 * kickedUserId is reset only when a listener is set, which matches the success path in
 * ClearPendingSuccessConsumer.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ClearPendingErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioPresenter presenter;

    ClearPendingErrorConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12168).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter linkInRoomAudioPresenter = this.presenter;
        Throwable error = (Throwable) obj;
        Object[] clearErrorObject = new Object[] { error };
        if (PatchProxy.proxy(clearErrorObject, linkInRoomAudioPresenter, LinkInRoomAudioPresenter.patchRedirect, false, 12247).isSupported) {
            return;
        }
        // The error is reported before the flags change, so handleError still sees kickRequested
        // as true.
        linkInRoomAudioPresenter.handleError(error);
        linkInRoomAudioPresenter.kickRequested = false;
        // With no listener, kickedUserId keeps its old value.
        if (linkInRoomAudioPresenter.listener == null) {
            return;
        }
        linkInRoomAudioPresenter.kickedUserId = 0L;
    }
}
