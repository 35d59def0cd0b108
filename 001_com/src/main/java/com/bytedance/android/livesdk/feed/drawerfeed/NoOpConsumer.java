/*
 * Shared, stateless Consumer that discards every value. Its body only gives a Robust patch a point
 * to run, and the proxy result is ignored.
 */
package com.bytedance.android.livesdk.feed.drawerfeed;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class NoOpConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;

    private NoOpConsumer() {
    }

    static final Consumer INSTANCE = new NoOpConsumer();

    @Override
    public final void accept(Object value) {
        PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 27797);
    }
}
