/*
 * Runnable that gets an action from the host service and executes it, after passing both its own
 * patch check and the fragment's.
 */
package com.bytedance.android.livesdk;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class LiveRoomHostRunnable implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final LiveRoomFragment fragment;

    LiveRoomHostRunnable(LiveRoomFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17063).isSupported) {
            return;
        }
        LiveRoomFragment liveRoomFragment = this.fragment;
        if (!PatchProxy.proxy(new Object[0], liveRoomFragment, LiveRoomFragment.changeQuickRedirect, false, 17173).isSupported) {
            // The fragment only serves as the target of the patch check above, and the action
            // itself does not read it.
            TTLiveSDKContext.getHostService().action().execute();
        }
    }
}
