/*
 * RxJava consumer that calls handleAction on the owning behavior for each emitted item, the same
 * handler the First through Fourth click listeners call. A Robust hook on the consumer or on the
 * behavior can claim the call first.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarSixthTickConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarSixthTickConsumer(AbsToolbarMoreBehavior absToolbarMoreBehavior) {
        this.behavior = absToolbarMoreBehavior;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25433).isSupported) {
            return;
        }
        // An item that is not a Long fails this cast with ClassCastException.
        Long tick = (Long) obj;
        // the behavior's handler has its own patch hook
        if (!PatchProxy.proxy(new Object[]{tick}, this.behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25485).isSupported) {
            this.behavior.handleAction();
        }
    }
}
