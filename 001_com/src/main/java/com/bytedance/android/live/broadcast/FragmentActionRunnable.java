/*
 * Runnable wrapper that defers the fragment's runPendingAction until run is called. It holds only
 * the fragment reference and adds nothing but the patch-hook check in front of the call.
 */
package com.bytedance.android.live.broadcast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentActionRunnable implements Runnable {
    public static ChangeQuickRedirect patchRedirect;
    private final LiveBroadcastFragment fragment;

    FragmentActionRunnable(LiveBroadcastFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 329).isSupported) {
            return;
        }
        this.fragment.runPendingAction();
    }
}
