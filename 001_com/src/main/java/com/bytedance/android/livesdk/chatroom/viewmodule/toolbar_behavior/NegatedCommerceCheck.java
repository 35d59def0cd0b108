/*
 * A condition that holds when the wrapped CommerceStateProvider reports commerce as unavailable,
 * that is, the inverse of isAvailable.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior;

import com.bytedance.android.livesdk.chatroom.messaging.ConditionChecker;
import com.bytedance.android.livesdkapi.state.provider.CommerceStateProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class NegatedCommerceCheck implements ConditionChecker.Condition {
    public static ChangeQuickRedirect patchRedirect;
    private final CommerceStateProvider delegate;

    NegatedCommerceCheck(CommerceStateProvider stateProvider) {
        this.delegate = stateProvider;
    }

    @Override // com.bytedance.android.livesdk.chatroom.messaging.ConditionChecker.Condition
    public final boolean check() {
        // Either of two patch hooks, this class's own or a static one on ToolbarCommerceBehavior,
        // can return a boolean in place of the computed result.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, patchRedirect, false, 25699);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        CommerceStateProvider delegate = this.delegate;
        PatchProxyResult helperProxy = PatchProxy.proxy(new Object[]{delegate}, null, ToolbarCommerceBehavior.patchRedirect, true, 25738);
        if (helperProxy.isSupported) {
            return ((Boolean) helperProxy.result).booleanValue();
        }
        // An available provider gives false and an unavailable one gives true.
        return !delegate.isAvailable();
    }
}
