/*
 * A singleton RxJava consumer whose accept only hands the value to PatchProxy and otherwise
 * discards it. RecordButtonBehavior uses it as the error callback of its login subscription.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

/**
 * An empty consumer which eats all message sent to it.
 */
public final class EmptyConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect redirect;
    static final Consumer<Object> instance = new EmptyConsumer();

    private EmptyConsumer() {
    }

    @Override
    public final void accept(Object value) {
        PatchProxy.proxy(new Object[]{value}, this, redirect, false, 25839);
    }

}
