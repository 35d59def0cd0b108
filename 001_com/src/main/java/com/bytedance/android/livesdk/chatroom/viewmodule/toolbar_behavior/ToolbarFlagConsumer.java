/*
 * Copies the show flag of each incoming TipShowEvent into the behavior's tipShowing field, so
 * other code on the behavior can tell whether a tip is on screen. Unlike its sibling consumers it
 * has only the consumer-level redirect guard, so no behavior-level redirect can intercept this
 * update.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.bytedance.android.livesdk.chatroom.event.TipShowEvent;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ToolbarFlagConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final AbsToolbarMoreBehavior behavior;

    ToolbarFlagConsumer(AbsToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object value) {
        if (!PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 25418).isSupported) {
            AbsToolbarMoreBehavior behavior = this.behavior;
            // The value must be a TipShowEvent or the cast throws; a true flag sets tipShowing and
            // returns, and any other event resets it to false.
            if (((TipShowEvent)value).show) {
                behavior.tipShowing = true;
                return;
            }
            behavior.tipShowing = false;
        }
    }
}
