/*
 * Returns the fragment's popup anchor on demand as a zero-argument function. It asks the fragment
 * on every invoke rather than capturing the anchor at construction.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class PopupAnchorSupplier implements Function0 {
    public static ChangeQuickRedirect patchRedirect;
    private final AbsInteractionFragment fragment;

    PopupAnchorSupplier(AbsInteractionFragment absInteractionFragment) {
        this.fragment = absInteractionFragment;
    }

    @Override
    public final Object invoke() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 21118);
        // When the redirect reports supported, its result is returned in place of the fragment
        // lookup.
        return proxy.isSupported ? proxy.result : this.fragment.getPopupAnchor();
    }
}
