/*
 * Runnable that asks its WholeTipView to show the next queued tip when run; onTipClick posts it.
 * PatchProxy is consulted first and, when it reports support, replaces the call.
 */
package com.bytedance.android.live.wallet.view;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ShowTipRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;

    private final WholeTipView tipView;

    ShowTipRunnable(WholeTipView tipView) {
        this.tipView = tipView;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16721).isSupported) {
            return;
        } else {
            this.tipView.showNextTip();
        }
    }
}
