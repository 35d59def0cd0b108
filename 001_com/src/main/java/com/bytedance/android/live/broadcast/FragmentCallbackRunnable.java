/*
 * Runnable wrapper that calls the held BroadcastCallback's onCallback whenever it is run, unless a
 * patch redirect intercepts it.
 */
package com.bytedance.android.live.broadcast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class FragmentCallbackRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    /**
     * Fixed at construction; a null callback would only fail when run is called.
     */
    private final LiveBroadcastFragment.BroadcastCallback callback;

    FragmentCallbackRunnable(LiveBroadcastFragment.BroadcastCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 352).isSupported) {
            return;
        }
        this.callback.onCallback();
    }
}
