/*
 * Calls hidePopups when a timer tick arrives. MiniWindowBubbleConsumer subscribes it to a
 * five-second timer, so hidePopups runs five seconds after the bubble shows.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarTimerConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarTimerConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 25451).isSupported) {
            return;
        }
        Long it = (Long) o;
        // The tick's value is passed only to this PatchProxy check; hidePopups takes no argument.
        if (!PatchProxy.proxy(new Object[]{it}, this.behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25463).isSupported) {
            this.behavior.hidePopups();
        }
    }
}
