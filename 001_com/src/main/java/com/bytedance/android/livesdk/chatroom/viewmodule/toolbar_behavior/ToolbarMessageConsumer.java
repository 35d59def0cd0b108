/*
 * When an RxJava stream emits a Long, shows a tip through the behavior's showTip, using text taken
 * from a string resource. The Long's value is ignored.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarMessageConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarMessageConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 25453).isSupported) {
            return;
        }
        AbsToolbarMoreBehavior behavior = this.behavior;
        Long it = (Long) o;
        if (!PatchProxy.proxy(new Object[]{it}, behavior, AbsToolbarMoreBehavior.patchRedirect, false, 25482).isSupported) {
            // The text is resolved through the behavior's context each time this runs, not cached,
            // so it reflects that context's current resources.
            behavior.showTip(behavior.context.getString(2131569938));
        }
    }
}
