/*
 * Subtracts one from the static guide countdown shared by all drawer entrance widgets each time
 * the stream emits.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.drawer.entrance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.functions.Consumer;

public final class CountdownTickConsumer implements Consumer {
    public static ChangeQuickRedirect patchRedirect;
    static final Consumer INSTANCE = new CountdownTickConsumer();

    private CountdownTickConsumer() {
    }

    /**
     * The decrement has no lower bound, so extra ticks push it below zero, for example 1 to 0 to
     * -1. Any other code using the same static sees the change.
     */
    @Override
    public final void accept(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, patchRedirect, false, 24843);
        if (!proxy.isSupported) {
            Long l = (Long) obj;
            LiveDrawerEntranceWidget.countdownRemaining--;
        }
    }
}
