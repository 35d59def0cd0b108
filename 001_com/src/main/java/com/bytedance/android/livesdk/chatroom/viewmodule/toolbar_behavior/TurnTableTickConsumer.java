/*
 * On each Long tick, dismisses the owning TurntableIconBehavior's guide popup when it exists and
 * is showing; otherwise nothing happens. It matches the auto-stop consumer but acts on guidePopup
 * instead of turntablePopup. Both PatchProxy checks, first on this consumer and then on the
 * behavior, can skip it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TurnTableTickConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final TurntableIconBehavior owner;

    TurnTableTickConsumer(TurntableIconBehavior owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        if (PatchProxy.proxy(new Object[]{value}, this, redirect, false, 25988).isSupported) {
            return;
        }
        TurntableIconBehavior behavior = this.owner;
        Long tick = (Long) value;
        if (PatchProxy.proxy(new Object[]{tick}, behavior, TurntableIconBehavior.changeQuickRedirect, false, 25997).isSupported) {
            return;
        }
        if (behavior.guidePopup != null && behavior.guidePopup.isShowing()) {
            behavior.guidePopup.dismiss();
        }
    }
}
