/*
 * Handles a successful response to the leave-link request; the response body is not read. It
 * clears leaving, drains pending session time, resets the presenter's link state, logs the success
 * and tells the view. These are the same steps as the muted branch of LinkEndErrorConsumer, except
 * that a success is logged instead of a failure.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LinkEndSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LinkInRoomAudioPresenter presenter;

    LinkEndSuccessConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[] { obj }, this, patchRedirect, false, 12174).isSupported) {
            return;
        }
        LinkInRoomAudioPresenter linkInRoomAudioPresenter = this.presenter;
        ApiResponse2 apiResponse2 = (ApiResponse2) obj;
        Object[] endSuccessObject = new Object[] { apiResponse2 };
        if (PatchProxy.proxy(endSuccessObject, linkInRoomAudioPresenter, LinkInRoomAudioPresenter.patchRedirect, false, 12243).isSupported) {
            return;
        }
        // Cleared first so another leave can start once this one is done.
        linkInRoomAudioPresenter.leaving = false;
        // Drained before the reset so the time is recorded while the link state still exists.
        SessionStats.getInstance().drainPendingTime();
        linkInRoomAudioPresenter.resetLinkState();
        InteractEventTracker.logLeaveSuccess();
        // The view may have detached while the request was running.
        if (linkInRoomAudioPresenter.getView() != null) {
            linkInRoomAudioPresenter.getView().onLeaveSuccess();
        }
    }
}
