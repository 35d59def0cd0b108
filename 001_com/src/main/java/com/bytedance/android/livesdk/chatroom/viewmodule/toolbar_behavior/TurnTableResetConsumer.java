/*
 * Restores the owning TurntableIconBehavior's toolbar icon to its idle look when a Long tick
 * arrives. The container background is cleared, the toolbar icon reloads a fixed resource, the
 * extra icon view is hidden and the bonus value returns to zero. Both PatchProxy checks, on this
 * consumer and then on the behavior, can skip the reset.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import android.view.View;

import com.bytedance.android.livesdk.chatroom.helper.ImageLoader;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class TurnTableResetConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final TurntableIconBehavior owner;

    TurnTableResetConsumer(TurntableIconBehavior owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        if (PatchProxy.proxy(new Object[]{value}, this, redirect, false, 25990).isSupported) {
            return;
        }
        TurntableIconBehavior behavior = this.owner;
        Long tick = (Long) value;
        if (PatchProxy.proxy(new Object[]{tick}, behavior, TurntableIconBehavior.changeQuickRedirect, false, 26002).isSupported) {
            return;
        }

        // Passing resource 0 removes any background.
        behavior.containerView.setBackgroundResource(0);
        ImageLoader.loadResource(behavior.toolbarIconView, 2130844892);
        // GONE rather than INVISIBLE, so the hidden view takes no layout space.
        behavior.iconView.setVisibility(View.GONE);
        behavior.bonusValue = 0L;
        // The timer is cleared here on normal completion, just as the error handler clears it on
        // failure.
        behavior.timerDisposable = null;
    }
}
