/*
 * Posted by RankCountdownController.scheduleCountdown on the main handler. When it fires, it
 * rebuilds the RankState from the controller's stored result, gives it to the presenter, then
 * stops the countdown timer. Rebuilding schedules the next post whenever the title is shown, so
 * the entrance keeps refreshing while it stays visible.
 */
package com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown;

import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.RankCountdownController.RankState;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RankRefreshTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final RankCountdownController controller;

    RankRefreshTask(RankCountdownController controller) {
        this.controller = controller;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 37242).isSupported) {
            return;
        }
        RankCountdownController controller = this.controller;
        // A second hook, keyed to the controller, can take over the whole refresh.
        if (PatchProxy.proxy(new Object[0], controller, RankCountdownController.changeQuickRedirect, false, 37252).isSupported) {
            return;
        }
        RankState state = controller.buildRankState(controller.rank);
        if (controller.presenter != null) {
            controller.presenter.updateRankState(state);
        }
        // Stopping after the update sets progress to 0 and clears the trigger times, but keeps any
        // refresh that buildRankState has just posted.
        controller.stopCountdown();
    }
}
