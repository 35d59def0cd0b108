/*
 * Stateless Consumer that drops whatever it receives after a PatchProxy call.
 * GuestConnectPresenter$2 passes it as the error consumer of the short video resource load.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SilentConsumerD implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared singleton; with no fields there is nothing per-use, and the private constructor
     * blocks other instances.
     */
    static final Consumer instance = new SilentConsumerD();

    private SilentConsumerD() {
    }

    @Override
    public final void accept(Object obj) {
        // The value is ignored; only the patch hook runs
        ChangeQuickRedirect redirect = SilentConsumerD.changeQuickRedirect;
        boolean isSupported = PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 13370).isSupported;
    }
}
