/*
 * Consumer that passes each LiveNearbyTVInfo it receives to the guest widget's onNearbyInfo. Any
 * Throwable raised on the way is rethrown as is through sneakyThrow rather than wrapped. This
 * includes a checked exception or a ClassCastException for a value of another type.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.bytedance.android.livesdk.chatroom.event.LiveNearbyTVInfo;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuestWidgetEventConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkInRoomVideoGuestWidget widget;

    GuestWidgetEventConsumer(LinkInRoomVideoGuestWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        try {
            ChangeQuickRedirect changeQuickRedirect = GuestWidgetEventConsumer.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11363).isSupported) {
                // The patch hook runs first, and when a patch handles the value the widget is not
                // called.
                this.widget.onNearbyInfo((LiveNearbyTVInfo) obj);
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
