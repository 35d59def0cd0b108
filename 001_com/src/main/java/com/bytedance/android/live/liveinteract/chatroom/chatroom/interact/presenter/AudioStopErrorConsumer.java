/*
 * Handles a failed stop request. After handleError it clears leaveSent, sets the session state to
 * 0 and passes the throwable to the view's onStopFailed.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AudioStopErrorConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkInRoomAudioPresenter presenter;

    AudioStopErrorConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12157).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        ChangeQuickRedirect presenterRedirect = LinkInRoomAudioPresenter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, presenterRedirect, false, 12202).isSupported) {
            presenter.handleError(throwable);
            // leaveSent is cleared on failure as well, so another stop request is not left marked
            // as in flight.
            presenter.leaveSent = false;
            // The session state goes to 0 here just as in AudioStopSuccessConsumer, so the two
            // paths differ only in error handling and in the view callback.
            SessionStats.getInstance().setState(Integer.valueOf(0));
            presenter.getView().onStopFailed(throwable);
        }
    }
}
