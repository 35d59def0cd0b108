/*
 * Runnable that calls refresh on its live room fragment when run, unless a patch takes over the
 * call. It holds the fragment for as long as the runnable itself is kept.
 */
package com.bytedance.android.livesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveRoomDelayedRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveRoomFragment fragment;

    LiveRoomDelayedRefreshRunnable(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17083).isSupported) {
            return;
        }
        this.fragment.refresh();
    }
}
