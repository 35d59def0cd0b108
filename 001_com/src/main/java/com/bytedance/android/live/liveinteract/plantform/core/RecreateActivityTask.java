/*
 * Runnable that checkPluginAndJoin hands to PermissionRequester.withTask, holding the activity
 * that requests the permissions; when run, it recreates that activity on one device model and does
 * nothing on any other.
 */
package com.bytedance.android.live.liveinteract.plantform.core;

import android.app.Activity;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class RecreateActivityTask implements Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final Activity activity;

    RecreateActivityTask(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13360).isSupported) {
            Activity activity = this.activity;
            // The activity is recreated only on the SO-04J device model
            if (!PatchProxy.proxy(new Object[]{activity}, null, GuestConnectPresenter.changeQuickRedirect, true, 13376).isSupported
                    && "SO-04J".equals(GuestConnectPresenter.getDeviceModel())) {
                activity.recreate();
            }
        }
    }
}
