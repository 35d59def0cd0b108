/*
 * Wraps LivePlayActivity.runPendingTask in a Runnable so the call can be handed to anything that
 * accepts a Runnable and run later.
 */
package com.ss.android.ugc.aweme.live;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LivePlayRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LivePlayActivity activity;

    LivePlayRunnable(LivePlayActivity livePlayActivity) {
        this.activity = livePlayActivity;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 130986).isSupported) {
            return;
        }
        this.activity.runPendingTask();
    }
}
