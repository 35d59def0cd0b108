/*
 * Shared consumer that discards every value it receives. Only the patch hook runs and its result
 * is not checked, so it can be passed wherever a Consumer is required but nothing should happen.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer2 implements Consumer<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer<Object> INSTANCE = new NoOpConsumer2();

    private NoOpConsumer2() {
    }

    @Override
    public final void accept(Object value) {
        ChangeQuickRedirect changeQuickRedirect = NoOpConsumer2.changeQuickRedirect;
        PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 22112);
    }
}
