/*
 * Runs on a timer tick and hands the behavior's showTip a text loaded from a string resource
 * through the behavior's context. The Long tick is only passed to the behavior-level redirect
 * check. What showTip displays and for how long is decided by the behavior.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarToastConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarToastConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 25419).isSupported) {
            AbsToolbarMoreBehavior behavior = this.behavior;
            Long time = (Long)value;
            if (!PatchProxy.proxy(new Object[]{time}, behavior, AbsToolbarMoreBehavior.changeQuickRedirect, false, 25507).isSupported) {
                behavior.showTip(behavior.context.getString(2131569932));
            }
        }
    }
}
