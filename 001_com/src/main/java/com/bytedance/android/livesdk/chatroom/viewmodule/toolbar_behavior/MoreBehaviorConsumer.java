/*
 * RxJava consumer that forwards each emitted Long to AbsToolbarMoreBehavior.onIntervalTick, unless
 * PatchProxy handles the call.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class MoreBehaviorConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbsToolbarMoreBehavior behavior;

    MoreBehaviorConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) throws Exception {
        if (!PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 25412).isSupported) {
            // The stream must emit Long values; any other type fails the cast with
            // ClassCastException.
            this.behavior.onIntervalTick((Long) obj);
        }
    }
}
