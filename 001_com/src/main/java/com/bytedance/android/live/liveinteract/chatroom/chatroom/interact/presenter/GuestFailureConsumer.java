/*
 * Error consumer for a guest link start request: it clears linkRequesting and, when a view is
 * attached, reports the failure to it.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuestFailureConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkInRoomVideoGuestPresenter presenter;

    GuestFailureConsumer(LinkInRoomVideoGuestPresenter linkInRoomVideoGuestPresenter) {
        this.presenter = linkInRoomVideoGuestPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12314).isSupported) {
            return;
        }
        Throwable throwable = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{throwable}, presenter, LinkInRoomVideoGuestPresenter.quickRedirect, false, 12337).isSupported) {
            // The flag is reset whether or not a view is attached; only the callback depends on
            // the view.
            presenter.linkRequesting = false;
            // Without a view, the failure is not reported anywhere.
            if (presenter.getView() != null) {
                presenter.getView().onLinkStartFailed(throwable);
            }
        }
    }
}
