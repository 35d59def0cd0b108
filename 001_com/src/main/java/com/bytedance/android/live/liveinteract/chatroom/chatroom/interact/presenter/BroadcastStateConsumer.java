/*
 * Handles an Integer broadcast state for the guest presenter's listener: state 2 initialises the
 * broadcast service and then tells the listener's callback the broadcast is ready, state 1 shows
 * one toast, and any other value shows a different toast.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import com.bytedance.android.live.broadcast.api.IBroadcastService;
import com.bytedance.android.live.core.utils.ToastUtils;
import com.bytedance.android.live.service.ServiceManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class BroadcastStateConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    private final LinkInRoomVideoGuestPresenter$3 listener;

    BroadcastStateConsumer(LinkInRoomVideoGuestPresenter$3 linkInRoomVideoGuestPresenter$3) {
        this.listener = linkInRoomVideoGuestPresenter$3;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 12328).isSupported) {
            return;
        }
        Integer state = (Integer) obj;
        if (!PatchProxy.proxy(new Object[]{state}, listener, LinkInRoomVideoGuestPresenter$3.quickRedirect, false, 12331).isSupported) {
            // equals on the boxed Integer compares values, so a null state would throw here
            // instead of falling through to the default toast.
            if (state.equals(2)) {
                // The service is initialised before onBroadcastReady runs, so the callback comes
                // after init.
                ServiceManager.getService(IBroadcastService.class).init();
                listener.val$b.onBroadcastReady();
                return;
            }
            if (state.equals(1)) {
                ToastUtils.showToast(2131572246);
                return;
            }
            ToastUtils.showToast(2131572245);
        }
    }
}
