/*
 * RxJava consumer that calls handleTimedAction on the owning behavior for every emitted item; it
 * is the only class here that reaches that handler. Robust hooks on the consumer and on the
 * behavior can claim the call first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarFourthTickConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarFourthTickConsumer(AbsToolbarMoreBehavior absToolbarMoreBehavior) {
        this.behavior = absToolbarMoreBehavior;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25431).isSupported) {
            return;
        }
        // The cast assumes the upstream emits Long values; anything else throws ClassCastException
        // before any handler runs.
        Long tick = (Long) obj;
        // the behavior's handler has its own patch hook
        if (!PatchProxy.proxy(new Object[]{tick}, this.behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25544).isSupported) {
            this.behavior.handleTimedAction();
        }
    }
}
