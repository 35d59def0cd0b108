/*
 * Runnable that starts the countdown on the TooltipHolder it wraps, so the start can be posted to
 * run later.
 */
package com.bytedance.android.live.wallet.entrance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class StartRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final TooltipHolder holder;

    StartRunnable(TooltipHolder tooltipHolder) {
        this.holder = tooltipHolder;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16776).isSupported) {
            // Skipped when a patch handles the call.
            this.holder.startCountdown();
        }
    }
}
