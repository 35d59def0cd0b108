package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Success handler for resuming audio.
 */
public final class AudioResumeConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkInRoomAudioPresenter presenter;

    AudioResumeConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12158).isSupported) {
            return;
        }
        ApiResponse2 response = (ApiResponse2) obj;
        ChangeQuickRedirect presenterRedirect = LinkInRoomAudioPresenter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{response}, presenter, presenterRedirect, false, 12191).isSupported) {
            // Resume is settled through joinRequested, not through a flag of its own. Both fields are
            // set before onEngineStarted, so that callback sees the audio as on.
            presenter.joinRequested = false;
            presenter.guestReady = true;
            presenter.getView().onEngineStarted();
        }
    }
}
