/*
 * Stateless Consumer that drops every value passed to it; apart from the PatchProxy call, accept
 * does no work, and its returned isSupported flag is not acted on.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class SilentConsumerC implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * One instance serves every caller since the class has no state; the private constructor
     * prevents creating more.
     */
    static final Consumer instance = new SilentConsumerC();

    private SilentConsumerC() {
    }

    @Override
    public final void accept(Object obj) {
        // The value is ignored; only the patch hook runs
        ChangeQuickRedirect redirect = SilentConsumerC.changeQuickRedirect;
        boolean isSupported = PatchProxy.proxy(new Object[]{obj}, this, redirect, false, 13442).isSupported;
    }
}
