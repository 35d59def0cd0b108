/*
 * Shared Kotlin Function0 that creates a new InteractionViewModel on each invoke, so callers get a
 * fresh view model rather than a shared one.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.bytedance.android.livesdk.viewmodel.InteractionViewModel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class ViewModelFactory implements Function0 {
    public static ChangeQuickRedirect changeRedirect;
    static final Function0 INSTANCE = new ViewModelFactory();

    private ViewModelFactory() {
    }

    @Override
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 19861);
        // When a patch handles the call, its result is returned instead of a newly built view
        // model.
        if (proxy.isSupported) {
            return proxy.result;
        }
        return new InteractionViewModel();
    }
}
