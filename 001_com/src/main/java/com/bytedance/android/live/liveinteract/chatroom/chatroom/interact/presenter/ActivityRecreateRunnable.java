/*
 * Recreates the given activity when run, but only if the device's Build.MODEL equals the one model
 * string checked in run; on every other device it does nothing.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter;

import android.app.Activity;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class ActivityRecreateRunnable implements Runnable {
    public static ChangeQuickRedirect quickRedirect;
    private final Activity activity;

    ActivityRecreateRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        // When the patch proxy reports the call as supported, a patch has already handled it and
        // the normal body is skipped.
        if (PatchProxy.proxy(new Object[0], this, quickRedirect, false, 12310).isSupported) {
            return;
        }
        // Only this device model gets its activity recreated
        if (!PatchProxy.proxy(new Object[]{activity}, null, LinkInRoomVideoGuestPresenter.quickRedirect, true, 12360).isSupported
                && "SO-04J".equals(Build.MODEL)) {
            activity.recreate();
        }
    }
}
