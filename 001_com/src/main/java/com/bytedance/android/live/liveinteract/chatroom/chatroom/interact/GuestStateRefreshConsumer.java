/*
 * Consumer that, for each Boolean it receives, asks the guest widget's presenter to refresh its
 * state. The Boolean's value does not change what happens; it only reaches the patch hooks, which
 * may take over the call.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class GuestStateRefreshConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkInRoomVideoGuestWidget widget;

    GuestStateRefreshConsumer(LinkInRoomVideoGuestWidget widget) {
        this.widget = widget;
    }

    @Override
    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = GuestStateRefreshConsumer.changeQuickRedirect;
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11362).isSupported) {
            LinkInRoomVideoGuestWidget widget = this.widget;
            Boolean value = (Boolean) obj;
            ChangeQuickRedirect changeQuickRedirect2 = LinkInRoomVideoGuestWidget.changeQuickRedirect;
            if (!PatchProxy.proxy(new Object[]{value}, widget, changeQuickRedirect2, false, 11403).isSupported) {
                // guestPresenter is read when the event arrives, so it must be non-null whenever
                // this consumer can fire.
                widget.guestPresenter.refreshState();
            }
        }
    }
}
