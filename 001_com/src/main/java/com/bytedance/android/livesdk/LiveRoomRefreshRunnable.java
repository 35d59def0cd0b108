/*
 * Runnable that calls refresh on the live room fragment it was built with, unless a Robust patch
 * takes over the call.
 */
package com.bytedance.android.livesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveRoomRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveRoomFragment fragment;

    LiveRoomRefreshRunnable(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17081).isSupported) {
            return;
        }
        this.fragment.refresh();
    }
}
