/*
 * Ticks a countdown for its AbsToolbarMoreBehavior: each emitted Long, whose value is ignored,
 * lowers countdownTarget.remainingCount by one and is skipped while no target is set. Nothing
 * stops the count going below zero.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import io.reactivex.functions.Consumer;

final class AbsToolbarMoreBehavior$2 implements Consumer<Long> {
    final AbsToolbarMoreBehavior cb;

    AbsToolbarMoreBehavior$2(AbsToolbarMoreBehavior absToolbarMoreBehavior) {
        this.cb = absToolbarMoreBehavior;
    }

    @Override
    public final void accept(Long l) throws Exception {
        if (this.cb.countdownTarget != null) {
            this.cb.countdownTarget.remainingCount--;
        }
    }
}
