/*
 * Public error consumer that sends every throwable from a stream to the guest presenter's
 * logThrowable and changes no other presenter state.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class PresenterErrorConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkInRoomVideoGuestPresenter presenter;

    public PresenterErrorConsumer(LinkInRoomVideoGuestPresenter linkInRoomVideoGuestPresenter) {
        this.presenter = linkInRoomVideoGuestPresenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12319).isSupported) {
            return;
        }
        // Input that is not a Throwable would fail this cast with ClassCastException.
        presenter.logThrowable((Throwable) obj);
    }
}
