/*
 * Shared Kotlin Function0 that builds a new InteractAdminContext on every invoke. If a patch hook
 * returns its own object, that object is returned instead. Without a patch, no two callers get the
 * same context from this factory.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact;

import com.bytedance.android.live.liveinteract.chatroom.chatroom.InteractAdminContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class InteractAdminContextFactory implements Function0 {
    public static ChangeQuickRedirect changeQuickRedirect;
    static final Function0 INSTANCE = new InteractAdminContextFactory();

    private InteractAdminContextFactory() {
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = InteractAdminContextFactory.changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11359);
        if (result.isSupported) {
            return result.result;
        }
        return new InteractAdminContext();
    }
}
