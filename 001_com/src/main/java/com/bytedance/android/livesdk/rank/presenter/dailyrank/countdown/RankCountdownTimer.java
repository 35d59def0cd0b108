/*
 * Drives the entrance progress for a RankCountdownController. Each tick passes the milliseconds
 * left through the controller's fadeProgress into the presenter. Finishing sets progress to 0 and
 * drops the controller's timer reference.
 */
package com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown;

import com.bytedance.android.livesdk.rank.presenter.helper.CountdownTimer;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RankCountdownTimer extends CountdownTimer {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RankCountdownController controller;

    public RankCountdownTimer(RankCountdownController controller, long totalMs) {
        super(totalMs);
        this.controller = controller;
    }

    @Override
    public final void onTick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37243).isSupported) {
            return;
        }
        if (controller.presenter != null) {
            // Progress stays 0 until the last countDownEdgeMs ms, jumps near 1 there and falls to
            // 0 by the end.
            controller.presenter.setProgress(
                    controller.fadeProgress(remainingMillis));
        }
    }

    @Override
    public final void onFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37244).isSupported) {
            return;
        }
        if (controller.presenter != null) {
            controller.presenter.setProgress(0);
        }
        // Expects the controller to still hold this timer. Clearing the reference lets a later
        // stopCountdown skip a second cancel.
        controller.countdownTimer.cancel();
        controller.countdownTimer = null;
    }
}
