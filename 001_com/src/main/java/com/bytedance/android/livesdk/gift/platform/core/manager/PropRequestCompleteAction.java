/*
 * Rx completion action for a prop list request. Its only job is to clear the bound PropManager's
 * isLoading flag, as PropListErrorConsumer also does, so both the completion path and the error
 * path leave it false.
 */
package com.bytedance.android.livesdk.gift.platform.core.manager;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Action;

public final class PropRequestCompleteAction implements Action {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final PropManager propManager;

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 31484).isSupported) {
            return;
        } else {
            this.propManager.isLoading = false;
        }
    }

    PropRequestCompleteAction(PropManager propManager) {
        this.propManager = propManager;
    }
}
