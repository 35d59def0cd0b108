/*
 * Runnable that forwards to the runnable the fragment currently holds as pendingRunnable. The
 * field is read at run time, not at construction, so replacing it on the fragment changes what
 * runs.
 */
package com.bytedance.android.livesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveRoomPendingTaskRunner implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveRoomFragment fragment;

    LiveRoomPendingTaskRunner(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17060).isSupported) {
            return;
        }
        LiveRoomFragment liveRoomFragment = this.fragment;
        // When pendingRunnable is null, the run does nothing.
        if (!PatchProxy.proxy(new Object[0], liveRoomFragment, LiveRoomFragment.changeQuickRedirect, false, 17246).isSupported && liveRoomFragment.pendingRunnable != null) {
            liveRoomFragment.pendingRunnable.run();
        }
    }
}
