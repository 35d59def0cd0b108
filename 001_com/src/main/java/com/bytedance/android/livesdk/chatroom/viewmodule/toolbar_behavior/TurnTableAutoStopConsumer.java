/*
 * Timer consumer that, on each Long tick, closes the owning TurntableIconBehavior's turntable
 * popup if it exists and is showing; a missing or hidden popup is left alone. The tick value
 * reaches only the behavior's PatchProxy hook, which may skip the dismissal.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TurnTableAutoStopConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final TurntableIconBehavior owner;

    TurnTableAutoStopConsumer(TurntableIconBehavior owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        if (PatchProxy.proxy(new Object[]{value}, this, redirect, false, 25989).isSupported) {
            return;
        }
        TurntableIconBehavior behavior = this.owner;
        Long tick = (Long) value;
        if (PatchProxy.proxy(new Object[]{tick}, behavior, TurntableIconBehavior.changeQuickRedirect, false, 26007).isSupported) {
            return;
        }
        if (behavior.turntablePopup != null && behavior.turntablePopup.isShowing()) {
            behavior.turntablePopup.dismiss();
        }
    }
}
