package com.bytedance.android.live.liveinteract.api.monitor;

import com.bytedance.android.live.liveinteract.api.log.LiveInteractLogger;

/** Reports how long opening a battle took to the link-mic monitor log. */
public final class LinkMonitor {
    private LinkMonitor() {
    }

    public static void reportOpenBattleDuration(long duration) {
        LiveInteractLogger.logOpenBattleSuccess(duration);
    }
}
