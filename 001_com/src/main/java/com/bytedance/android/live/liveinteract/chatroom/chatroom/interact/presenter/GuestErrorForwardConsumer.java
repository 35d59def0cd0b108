/*
 * Error consumer that forwards each throwable from a guest request stream to the presenter's
 * onRequestFailed.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuestErrorForwardConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkInRoomVideoGuestPresenter presenter;

    GuestErrorForwardConsumer(LinkInRoomVideoGuestPresenter linkInRoomVideoGuestPresenter) {
        this.presenter = linkInRoomVideoGuestPresenter;
    }

    @Override
    public final void accept(Object obj) {
        try {
            if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12321).isSupported) {
                return;
            }
            presenter.onRequestFailed((Throwable) obj);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is erased, so this throws the argument unchanged; the RuntimeException return type
        // lets the caller write throw to end the catch block.
        throw (T) thrown;
    }
}
