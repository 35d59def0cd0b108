/*
 * Success consumer that passes each ApiResponse2 from a guest request stream to the presenter's
 * onRequestSuccess.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.network.response.ApiResponse2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuestResponseConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkInRoomVideoGuestPresenter presenter;

    GuestResponseConsumer(LinkInRoomVideoGuestPresenter linkInRoomVideoGuestPresenter) {
        this.presenter = linkInRoomVideoGuestPresenter;
    }

    @Override
    public final void accept(Object obj) {
        try {
            if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12320).isSupported) {
                return;
            }
            presenter.onRequestSuccess((ApiResponse2) obj);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Type erasure makes the cast a no-op at run time; the argument itself is thrown.
        throw (T) thrown;
    }
}
