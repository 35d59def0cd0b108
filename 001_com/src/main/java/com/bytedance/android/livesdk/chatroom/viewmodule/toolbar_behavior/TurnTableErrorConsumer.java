/*
 * Error handler for the owning TurntableIconBehavior's timer: it sets the behavior's
 * timerDisposable to null, so the behavior no longer holds the terminated subscription. Unlike the
 * sibling consumers, it runs no PatchProxy check on the behavior.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TurnTableErrorConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final TurntableIconBehavior owner;

    TurnTableErrorConsumer(TurntableIconBehavior owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        if (PatchProxy.proxy(new Object[]{value}, this, redirect, false, 25991).isSupported) {
            return;
        }
        TurntableIconBehavior behavior = this.owner;
        Throwable error = (Throwable) value;

        behavior.timerDisposable = null;
    }
}
