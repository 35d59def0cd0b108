/*
 * Stateless Kotlin Function0, shared as one static instance, that creates a
 * ShortTermIndicatorManager each time invoke runs.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIndicatorManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class ShortTermIndicatorManagerFactory implements Function0 {
    public static ChangeQuickRedirect changeRedirect;
    static final Function0 instance = new ShortTermIndicatorManagerFactory();

    private ShortTermIndicatorManagerFactory() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21111);
        // Each call builds a new manager and nothing here caches it, so repeated invoke calls
        // return distinct objects unless a patch result is returned instead.
        return proxy.isSupported ? proxy.result : new ShortTermIndicatorManager();
    }
}
