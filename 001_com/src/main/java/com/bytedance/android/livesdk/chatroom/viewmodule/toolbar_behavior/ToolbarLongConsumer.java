/*
 * Forwards each value, cast to Long, to the behavior's onTimerEvent. ToolbarPopupTimerConsumer
 * subscribes it to a five-second timer after it shows the guide popup.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarLongConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarLongConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object value) throws Exception {
        if (PatchProxy.proxy(new Object[]{value}, this, patchRedirect, false, 25456).isSupported) {
            return;
        }
        // A value that is not a Long throws ClassCastException before onTimerEvent runs.
        this.behavior.onTimerEvent((Long) value);
    }
}
