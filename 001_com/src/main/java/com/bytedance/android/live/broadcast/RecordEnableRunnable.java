/*
 * Runnable wrapper that calls updateRecordEnable on the held RecordEnableState when run, so the
 * update can happen later, unless a patch redirect takes the call.
 */
package com.bytedance.android.live.broadcast;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecordEnableRunnable implements Runnable {
    public static ChangeQuickRedirect redirect;
    private final LiveBroadcastFragment.RecordEnableState state;

    RecordEnableRunnable(LiveBroadcastFragment.RecordEnableState state) {
        this.state = state;
    }

    @Override
    public final void run() {
        if (PatchProxy.proxy(new Object[0], this, redirect, false, 372).isSupported) {
            return;
        }
        this.state.updateRecordEnable();
    }
}
