/*
 * A consumer that drops each value it gets, shared through one static instance.
 */
package com.bytedance.android.livesdk.welfare;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer<Object> {
    public static ChangeQuickRedirect changeRedirect;
    static final Consumer<Object> INSTANCE = new NoOpConsumer();

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // Only the PatchProxy hook runs here; its result is not read and no other work follows.
        PatchProxy.proxy(new Object[]{obj}, this, changeRedirect, false, 39255);
    }
}
