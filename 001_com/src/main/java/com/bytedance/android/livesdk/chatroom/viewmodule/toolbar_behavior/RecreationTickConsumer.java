/*
 * RxJava consumer for Long ticks that calls updateIconState(true) on its
 * ToolbarRecreationCenterBehavior for each emitted value. The tick number reaches only the
 * behavior's PatchProxy hook and does not change the update. As in the dismiss listener, either
 * PatchProxy check can skip it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class RecreationTickConsumer implements Consumer {
    public static ChangeQuickRedirect redirect;
    private final ToolbarRecreationCenterBehavior owner;

    RecreationTickConsumer(ToolbarRecreationCenterBehavior owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object value) {
        if (PatchProxy.proxy(new Object[]{value}, this, redirect, false, 25926).isSupported) {
            return;
        }
        ToolbarRecreationCenterBehavior behavior = this.owner;
        Long tick = (Long) value;
        if (PatchProxy.proxy(new Object[]{tick}, behavior, ToolbarRecreationCenterBehavior.changeRedirect, false, 25931).isSupported) {
            return;
        }
        behavior.updateIconState(true);
    }
}
