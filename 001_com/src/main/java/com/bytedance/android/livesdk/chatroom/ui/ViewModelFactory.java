/*
 * Stateless Kotlin Function0 kept as one static instance; each invoke creates a new
 * InteractionViewModel unless a patch result is returned instead.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.bytedance.android.livesdk.viewmodel.InteractionViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements Function0 {
    public static ChangeQuickRedirect changeRedirect;
    static final Function0 instance = new ViewModelFactory();

    private ViewModelFactory() {
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 21114);
        // No instance is cached here, so whether one view model is shared depends on how the
        // caller uses this factory.
        return proxy.isSupported ? proxy.result : new InteractionViewModel();
    }
}
