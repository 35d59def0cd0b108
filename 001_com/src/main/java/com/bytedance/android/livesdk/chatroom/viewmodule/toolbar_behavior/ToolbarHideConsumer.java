/*
 * Forwards each value from an RxJava stream, cast to Long, to the onHideTimer method of the
 * behavior it was built with.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarHideConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarHideConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 25454).isSupported) {
            return;
        }
        // A value that is not a Long, an Integer included, throws ClassCastException here.
        this.behavior.onHideTimer((Long) value);
    }
}
