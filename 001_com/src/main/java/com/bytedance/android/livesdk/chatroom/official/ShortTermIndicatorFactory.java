/*
 * Shared Kotlin Function0 that creates a new ShortTermIndicatorManager on each invoke, so callers
 * get a fresh manager rather than a shared one.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.chatroom.indicator.shortterm.ShortTermIndicatorManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class ShortTermIndicatorFactory implements Function0 {
    public static ChangeQuickRedirect changeRedirect;
    static final Function0 INSTANCE = new ShortTermIndicatorFactory();

    private ShortTermIndicatorFactory() {
    }

    @Override
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 19859);
        // When a patch handles the call, its result is returned instead of a newly built manager.
        if (proxy.isSupported) {
            return proxy.result;
        }
        return new ShortTermIndicatorManager();
    }
}
