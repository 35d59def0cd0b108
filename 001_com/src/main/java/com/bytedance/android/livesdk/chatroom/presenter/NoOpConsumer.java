/*
 * Shared Consumer that ignores every value it receives; the private constructor keeps instance as
 * the only object of this class.
 */
package com.bytedance.android.livesdk.chatroom.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Holds no state, so this one instance can be reused by any subscription that needs a
     * do-nothing callback.
     */
    public static final Consumer instance = new NoOpConsumer();

    private NoOpConsumer() {
    }

    public final void accept(Object obj) {
        // Only offers a hook to hot patches; otherwise does nothing
        PatchProxy.proxy(new Object[]{obj}, this, quickRedirect, false, 20424);
    }
}
