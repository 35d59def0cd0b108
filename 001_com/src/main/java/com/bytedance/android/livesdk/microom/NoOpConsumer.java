/*
 * A shared consumer that ignores what it receives, for subscriptions whose values need no
 * handling; the private constructor makes INSTANCE its only instance.
 */
package com.bytedance.android.livesdk.microom;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Consumer<Object> INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    public final void accept(Object obj) {
        ChangeQuickRedirect changeQuickRedirect = NoOpConsumer.changeQuickRedirect;
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 35316).isSupported) {
            return;
        }
    }
}
