/*
 * Runnable wrapper that calls the fragment's refresh each time it is run, so a refresh can be
 * scheduled for later, unless a patch redirect takes the call.
 */
package com.bytedance.android.live.broadcast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentRefreshRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final LiveBroadcastFragment fragment;

    FragmentRefreshRunnable(LiveBroadcastFragment liveBroadcastFragment) {
        this.fragment = liveBroadcastFragment;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 350).isSupported) {
            return;
        }
        this.fragment.refresh();
    }
}
