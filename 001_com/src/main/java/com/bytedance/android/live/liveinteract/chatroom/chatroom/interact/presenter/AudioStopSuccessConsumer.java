/*
 * Handles a successful stop response. It clears leaveSent, sets the session state to 0 and calls
 * onStopSucceed on the view.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.liveinteract.api.stats.session.SessionStats;
import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AudioStopSuccessConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkInRoomAudioPresenter presenter;

    AudioStopSuccessConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12156).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        ChangeQuickRedirect presenterRedirect = LinkInRoomAudioPresenter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{response}, presenter, presenterRedirect, false, 12194).isSupported) {
            // This is cleared before the view callback, so the view sees no stop request pending.
            presenter.leaveSent = false;
            SessionStats.getInstance().setState(Integer.valueOf(0));
            // Unlike the failure path in AudioStopErrorConsumer, handleError is not called here
            // and no value is passed to the view.
            presenter.getView().onStopSucceed();
        }
    }
}
