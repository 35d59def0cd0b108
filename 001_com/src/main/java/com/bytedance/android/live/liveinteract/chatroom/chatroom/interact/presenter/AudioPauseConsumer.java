/*
 * Handles a successful pause response for the in-room audio. It clears the leaving flag, marks the
 * guest as not ready and then calls resetLinkState on the presenter.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AudioPauseConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkInRoomAudioPresenter presenter;

    AudioPauseConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12160).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        ChangeQuickRedirect presenterRedirect = LinkInRoomAudioPresenter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{response}, presenter, presenterRedirect, false, 12209).isSupported) {
            presenter.leaving = false;
            // AudioEngineStartConsumer runs its start steps only while guestReady is false.
            // Setting it false here lets a later start response take effect instead of being
            // logged as a duplicate.
            presenter.guestReady = false;
            // The reset runs last, after both flags are already false.
            presenter.resetLinkState();
        }
    }
}
