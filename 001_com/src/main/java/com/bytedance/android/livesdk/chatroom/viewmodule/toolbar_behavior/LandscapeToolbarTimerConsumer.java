/*
 * Receives a Long from an RxJava stream, ignores its value, and calls onTimerFinished on the
 * LandscapeToolbarMoreBehavior it was built with.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class LandscapeToolbarTimerConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    private final LandscapeToolbarMoreBehavior behavior;

    LandscapeToolbarTimerConsumer(LandscapeToolbarMoreBehavior behavior) {
        this.behavior = behavior;
    }

    @Override
    public final void accept(Object o) {
        if (PatchProxy.proxy(new Object[]{o}, this, patchRedirect, false, 25588).isSupported) {
            return;
        }
        Long it = (Long) o;
        // The Long's value matters only to this PatchProxy check; onTimerFinished itself takes no
        // argument.
        if (!PatchProxy.proxy(new Object[]{it}, this.behavior, LandscapeToolbarMoreBehavior.patchRedirect, false, 25600).isSupported) {
            this.behavior.onTimerFinished();
        }
    }
}
