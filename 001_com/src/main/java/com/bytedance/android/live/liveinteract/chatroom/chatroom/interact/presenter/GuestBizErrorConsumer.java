/*
 * Error consumer that passes API errors from a guest request to the presenter's link helper; any
 * other kind of throwable is dropped without logging.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.base.exception.ApiException2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuestBizErrorConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkInRoomVideoGuestPresenter presenter;

    GuestBizErrorConsumer(LinkInRoomVideoGuestPresenter linkInRoomVideoGuestPresenter) {
        this.presenter = linkInRoomVideoGuestPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12315).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        // Both the patch check and the instanceof test must pass; a throwable that is not an
        // ApiException2, such as an IOException, reaches no handler here.
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, LinkInRoomVideoGuestPresenter.quickRedirect, false, 12370).isSupported
                && throwable instanceof ApiException2) {
            ApiException2 apiException = (ApiException2) throwable;
            // The constant 1 is passed through unchanged; its handling lies with
            // handleRequestError.
            presenter.linkHelper.handleRequestError(apiException, 1);
        }
    }
}
