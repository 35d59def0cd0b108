/*
 * Login error consumer that does nothing beyond its PatchProxy hook, so a login error is dropped
 * instead of reaching RxJava as an unhandled error.
 */
package com.bytedance.android.livesdk.official.taskpacket;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer<Object> {

    static final Consumer<Object> INSTANCE = new NoOpConsumer();
    public static ChangeQuickRedirect changeQuickRedirect;

    private NoOpConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 36156);
    }
}
