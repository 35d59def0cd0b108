/*
 * Handles a failed join request for the in-room audio link. It reports the error, clears
 * joinRequested and tells the listener the link stopped. Under some conditions it then retries the
 * join through the presenter.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.exception.ApiException2;
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class AudioStartFailConsumer implements Consumer {
    public static ChangeQuickRedirect redirectPatch;
    private final LinkInRoomAudioPresenter presenter;

    AudioStartFailConsumer(LinkInRoomAudioPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = redirectPatch;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 12159).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        ChangeQuickRedirect presenterRedirect = LinkInRoomAudioPresenter.patchRedirect;
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, presenterRedirect, false, 12206).isSupported) {
            presenter.handleError(throwable);
            // This is cleared before the possible tryJoin call, so the retry starts with no join
            // marked as pending.
            presenter.joinRequested = false;
            // onLinkStop is sent before any retry, whether or not a retry follows.
            if (presenter.listener != null) {
                presenter.listener.onLinkStop();
            }
            // A retry needs three things: an attached view, an error that is not an ApiException2,
            // and the LIVE_TURN_ON_OPT_ENABLE setting turned on. For example, an ApiException2
            // never leads to a retry, whatever the setting says.
            if (presenter.getView() != null && !(throwable instanceof ApiException2)
                    && LiveConfigSettingKeys.LIVE_TURN_ON_OPT_ENABLE.getValue().booleanValue()) {
                presenter.tryJoin();
            }
        }
    }
}
