/*
 * Forwards each Long emitted by a timer stream to ToolbarCommerceBehavior.onTimeUpdate, and
 * rethrows any failure unchanged so the stream receives the original error.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class CommerceTimeConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final ToolbarCommerceBehavior behavior;

    CommerceTimeConsumer(ToolbarCommerceBehavior toolbarCommerceBehavior) {
        this.behavior = toolbarCommerceBehavior;
    }

    @Override // io.reactivex.functions.Consumer
    public final void accept(Object obj) {
        try {
            if (PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 25704).isSupported) {
                return;
            }
            // A value that is not a Long fails this cast, and the ClassCastException is rethrown
            // as it is.
            this.behavior.onTimeUpdate((Long) obj);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // rethrows any throwable, checked ones included, without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at the call site, so the compiler accepts the throw,
        // while the unchecked cast lets the original exception type through at run time.
        throw (T) thrown;
    }
}
