/*
 * Calls hidePopups on the behavior each time an RxJava stream emits a Long, and ignores the value.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarRefreshConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarRefreshConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 25411).isSupported) {
            return;
        }
        Long it = (Long) o;
        // If either this check or the one above reports the call as supported, hidePopups does not
        // run for that emission.
        if (!PatchProxy.proxy(new Object[]{it}, this.behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25486).isSupported) {
            this.behavior.hidePopups();
        }
    }
}
