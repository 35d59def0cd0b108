/*
 * Handles an error from the request to leave the link. It reports the error and clears leaving,
 * then branches on the presenter's muted flag. When muted, the failure is still treated as a
 * finished leave: pending session time is drained, link state is reset, the failure is logged, and
 * the view gets onLeaveSuccess. When not muted, link state is kept and the view gets
 * onLeaveFailed.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkEndErrorConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioPresenter presenter;

    LinkEndErrorConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12175).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter linkInRoomAudioPresenter = this.presenter;
        Throwable error = (Throwable) obj;
        Object[] endErrorObject = new Object[] { error };
        if (PatchProxy.proxy(endErrorObject, linkInRoomAudioPresenter, LinkInRoomAudioPresenter.patchRedirect, false, 12221).isSupported) {
            return;
        }
        // handleError runs first in both branches, so the error is always reported before the
        // outcome is decided.
        linkInRoomAudioPresenter.handleError(error);
        // Cleared in both branches, so another leave request can be made.
        linkInRoomAudioPresenter.leaving = false;
        if (linkInRoomAudioPresenter.muted) {
            // Pending session time is drained before resetLinkState, so the time is still recorded
            // before the link state is cleared.
            SessionStats.getInstance().drainPendingTime();
            linkInRoomAudioPresenter.resetLinkState();
            InteractEventTracker.logLeaveFailure(error);
            if (linkInRoomAudioPresenter.getView() != null) {
                linkInRoomAudioPresenter.getView().onLeaveSuccess();
            }
        } else {
            // When not muted, link state is kept and the view, if still attached, receives
            // the error.
            if (linkInRoomAudioPresenter.getView() != null) {
                linkInRoomAudioPresenter.getView().onLeaveFailed(error);
            }
        }
    }
}
