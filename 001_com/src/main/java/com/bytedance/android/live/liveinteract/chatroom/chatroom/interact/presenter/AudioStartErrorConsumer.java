/*
 * Error path paired with AudioInfoConsumer: both clear listRequested, and this one first passes
 * the throwable to handleError before the view shows a load failure.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * Failure handler for the user-list load. It clears listRequested and reports onLoadFailed.
 */
public final class AudioStartErrorConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkInRoomAudioPresenter presenter;

    AudioStartErrorConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12155).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        ChangeQuickRedirect presenterRedirect = LinkInRoomAudioPresenter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, presenterRedirect, false, 12213).isSupported) {
            // The throwable reaches only handleError; the view callback at the end takes no
            // arguments.
            presenter.handleError(throwable);
            // This is cleared before the view callback, so the view sees no list request pending
            // when it reacts to the failure.
            presenter.listRequested = false;
            presenter.getView().onLoadFailed();
        }
    }
}
