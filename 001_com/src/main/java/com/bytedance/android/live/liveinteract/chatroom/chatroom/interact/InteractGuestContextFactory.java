/*
 * Shared Kotlin Function0 that creates a new InteractGuestContext per invoke. If a patch hook
 * reports the call as supported, the hook's result object is handed back in its place and no
 * context is created.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.InteractGuestContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class InteractGuestContextFactory implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Function0 INSTANCE = new InteractGuestContextFactory();

    private InteractGuestContextFactory() {
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = InteractGuestContextFactory.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11358);
        if (result.isSupported) {
            return result.result;
        }
        return new InteractGuestContext();
    }
}
