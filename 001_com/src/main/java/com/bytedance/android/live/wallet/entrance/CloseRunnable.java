/*
 * Runnable that, when run, dismisses the tooltip of the TooltipHolder passed at construction, so
 * the dismissal can be posted to run later.
 */
package com.bytedance.android.live.wallet.entrance;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Dismiss tooltip
 *
 */
public final class CloseRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final TooltipHolder holder;

    public CloseRunnable(TooltipHolder tooltipHolder) {
        this.holder = tooltipHolder;
    }

    @Override
    public final void run() {
        // When a patch reports the call as handled, the dismissal is skipped.
        if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 16779).isSupported) {
            this.holder.dismissTooltip();
        }
    }
}
