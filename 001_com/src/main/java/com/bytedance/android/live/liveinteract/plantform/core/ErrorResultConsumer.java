/*
 * Error consumer for a LinkUserInfoCenter request: it passes the Throwable to the center's
 * handleError and then clears the center's requesting flag so that a new request can start.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import io.reactivex.functions.Consumer;

public final class ErrorResultConsumer implements Consumer {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LinkUserInfoCenter userInfoCenter;

    ErrorResultConsumer(LinkUserInfoCenter linkUserInfoCenter) {
        this.userInfoCenter = linkUserInfoCenter;
    }

    @Override
    public final void accept(Object obj) {
        if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 13439).isSupported) {
            return;
        }
        LinkUserInfoCenter center = this.userInfoCenter;
        Throwable throwable = (Throwable) obj;
        if (!PatchProxy.proxy(new Object[]{throwable}, center, LinkUserInfoCenter.changeQuickRedirect, false, 13456).isSupported) {
            center.handleError(throwable);
            // Cleared after handleError; if either PatchProxy check is supported, neither step
            // runs and the flag stays set.
            center.requesting = false;
        }
    }
}
