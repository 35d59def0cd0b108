/*
 * Runs on a timer tick and restores the behavior's toolbar icon through updateIconState(true). The
 * Long tick value is not read; it is only passed to the behavior-level redirect check.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarHideConsumer2 implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarHideConsumer2(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 25421).isSupported) {
            AbsToolbarMoreBehavior behavior = this.behavior;
            Long time = (Long)value;
            if (!PatchProxy.proxy(new Object[]{time}, behavior, AbsToolbarMoreBehavior.changeQuickRedirect, false, 25471).isSupported) {
                behavior.updateIconState(true);
            }
        }
    }
}
