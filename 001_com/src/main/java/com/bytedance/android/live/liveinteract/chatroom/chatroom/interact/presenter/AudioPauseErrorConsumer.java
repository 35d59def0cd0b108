/*
 * Handles a failed pause request. The error goes to handleError, leaving is cleared, and the
 * listener, when present, gets onLinkReset.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Failure handler for pausing. guestReady is left untouched, so the audio keeps its previous state.
 */
public final class AudioPauseErrorConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkInRoomAudioPresenter presenter;

    AudioPauseErrorConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12161).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        ChangeQuickRedirect presenterRedirect = LinkInRoomAudioPresenter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, presenterRedirect, false, 12188).isSupported) {
            // handleError runs before any flag changes or listener call.
            presenter.handleError(throwable);
            // leaving is cleared on failure too, so a failed pause does not leave the flag set.
            presenter.leaving = false;
            // When the listener is null, only the error handling and the flag reset happen.
            if (presenter.listener != null) {
                presenter.listener.onLinkReset();
            }
        }
    }
}
