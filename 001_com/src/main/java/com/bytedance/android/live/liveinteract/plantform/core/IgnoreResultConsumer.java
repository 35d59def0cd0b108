/*
 * Shared success callback that drops whatever value the RxJava stream emits.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class IgnoreResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The only instance, since the constructor is private; accept keeps no state, so it can be
     * reused by any subscription.
     */
    static final Consumer INSTANCE = new IgnoreResultConsumer();

    private IgnoreResultConsumer() {
    }

    @Override
    public final void accept(Object obj) {
        // The result is ignored; only the patch hook is consulted.
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13433).isSupported) {
        }
    }
}
