/*
 * Wraps OfficialInteractionFragment.provideFragmentValue as a Kotlin Function0, so each invoke
 * returns whatever the fragment provides at that moment.
 */
package com.bytedance.android.livesdk.chatroom.official;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class InteractionFragmentSupplier implements Function0 {
    public static ChangeQuickRedirect changeRedirect;
    private final OfficialInteractionFragment fragment;

    InteractionFragmentSupplier(OfficialInteractionFragment officialInteractionFragment) {
        this.fragment = officialInteractionFragment;
    }

    @Override
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeRedirect, false, 19860);
        // A patched handler's result is returned as is and the fragment is bypassed; the return
        // type stays Object, so callers must cast it.
        if (proxy.isSupported) {
            return proxy.result;
        }
        return this.fragment.provideFragmentValue();
    }
}
