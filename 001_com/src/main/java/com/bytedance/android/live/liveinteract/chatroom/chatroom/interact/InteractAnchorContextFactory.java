/*
 * Shared Kotlin Function0 whose invoke returns a freshly constructed InteractAnchorContext each
 * time. When a patch hook supports the call, the patch's result is returned instead, and no
 * context is built.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.InteractAnchorContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class InteractAnchorContextFactory implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Function0 INSTANCE = new InteractAnchorContextFactory();

    private InteractAnchorContextFactory() {
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = InteractAnchorContextFactory.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11306);
        if (result.isSupported) {
            return result.result;
        }
        return new InteractAnchorContext();
    }
}
