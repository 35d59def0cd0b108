/*
 * RxJava consumer that, for each emitted item, calls handleAlternateAction on the owning behavior,
 * the same handler the fifth click listener uses. Robust patch hooks on the consumer and on the
 * behavior can claim the call first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarFifthTickConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarFifthTickConsumer(AbsToolbarMoreBehavior absToolbarMoreBehavior) {
        this.behavior = absToolbarMoreBehavior;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25432).isSupported) {
            return;
        }
        // The item is cast to Long and passed only to the behavior's hook. An item that is not a
        // Long throws ClassCastException here.
        Long tick = (Long) obj;
        // the behavior's handler has its own patch hook
        if (!PatchProxy.proxy(new Object[]{tick}, this.behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25561).isSupported) {
            this.behavior.handleAlternateAction();
        }
    }
}
