/*
 * Handles a failed request to join the link. It reports the error through handleError, clears
 * joinRequested, and resets the presenter's link state. It then logs the join failure and tells
 * the view with onJoinFailed.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkStartErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioPresenter presenter;

    LinkStartErrorConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12171).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter linkInRoomAudioPresenter = this.presenter;
        Throwable error = (Throwable) obj;
        Object[] startErrorObject = new Object[] { error };
        if (PatchProxy.proxy(startErrorObject, linkInRoomAudioPresenter, LinkInRoomAudioPresenter.patchRedirect, false, 12195).isSupported) {
            return;
        }
        linkInRoomAudioPresenter.handleError(error);
        // Cleared so that a new join can be requested after this failure.
        linkInRoomAudioPresenter.joinRequested = false;
        // The link state is reset before the view is told, so the view sees the presenter already
        // back in its unlinked state.
        linkInRoomAudioPresenter.resetLinkState();
        InteractEventTracker.logJoinFailure(error);
        // The view is not null-checked, so it must still be attached when the error arrives.
        linkInRoomAudioPresenter.getView().onJoinFailed(error);
    }
}
