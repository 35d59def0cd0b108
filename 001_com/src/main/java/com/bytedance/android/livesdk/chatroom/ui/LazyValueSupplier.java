/*
 * Kotlin Function0 that produces a value on demand by calling the fragment's createLazyValue.
 * Nothing is cached here, so each invoke calls createLazyValue again.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class LazyValueSupplier implements Function0 {
    public static ChangeQuickRedirect changeRedirect;
    private final AbsInteractionFragment fragment;

    LazyValueSupplier(AbsInteractionFragment fragment) {
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21112);
        // A supported patch result is returned as it is, without calling the fragment.
        return proxy.isSupported ? proxy.result : this.fragment.createLazyValue();
    }
}
