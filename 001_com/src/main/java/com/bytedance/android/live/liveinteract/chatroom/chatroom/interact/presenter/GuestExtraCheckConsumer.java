/*
 * Success consumer for a guest speaking request that clears the presenter's speakingRequesting
 * flag and reports success to the view only when the response carries an extra.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.BaseResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuestExtraCheckConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkInRoomVideoGuestPresenter presenter;

    GuestExtraCheckConsumer(LinkInRoomVideoGuestPresenter linkInRoomVideoGuestPresenter) {
        this.presenter = linkInRoomVideoGuestPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12316).isSupported) {
            return;
        }
        BaseResponse2 response = (BaseResponse2) obj;
        if (!PatchProxy.proxy(new Object[]{response}, presenter, LinkInRoomVideoGuestPresenter.quickRedirect, false, 12359).isSupported) {
            // Reset before either callback, so both outcomes leave the flag cleared.
            presenter.speakingRequesting = false;
            // A response with a null extra counts as a failure, reported with a plain Exception
            // that has no message.
            if (response.extra == null) {
                presenter.getView().onSpeakingFailed(new Exception());
                return;
            }
            presenter.getView().onSpeakingSuccess();
        }
    }
}
