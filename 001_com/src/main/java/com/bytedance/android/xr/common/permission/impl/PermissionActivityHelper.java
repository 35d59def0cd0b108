/*
 * Static helpers for a permission-request activity. One reads a Bundle extra and, behind a feature
 * gate, sets the app's class loader on it for unparceling. The other forces a draw pass through
 * prepareDraw and the window's pre-draw listeners.
 */
package com.bytedance.android.xr.common.permission.impl;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

public final class PermissionActivityHelper {
    static Bundle getBundleExtra(Intent intent, String str) {
        Bundle bundleExtra = intent.getBundleExtra(str);
        if (bundleExtra != null && com.ss.android.ugc.aweme.lego.gate.LegoFeatureGate.isEnabled(com.ss.android.ugc.aweme.app.AppContextHolder.getAppContext())) {
            bundleExtra.setClassLoader(com.ss.android.ugc.aweme.main.MainActivity.class.getClassLoader());
        }
        return bundleExtra;
    }

    public static void dispatchPreDraw(PermissionRequestActivity permissionRequestActivity) {
        permissionRequestActivity.prepareDraw();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Any Throwable from the listeners is swallowed, and below Lollipop only prepareDraw
            // runs.
            try {
                permissionRequestActivity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable unused) {
            }
        }
    }
}
