/*
 * Helpers for PermissionRequestActivity. One reads a Bundle extra with the app class loader
 * attached when a feature gate is on. The other calls proceedOriginal and then forces a pre-draw
 * dispatch on the activity's decor view.
 */
package com.soltanor.android.common.permission;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ss.android.ugc.aweme.app.AppContextHolder;
import com.ss.android.ugc.aweme.lego.config.LegoFeatureGate;
import com.ss.android.ugc.aweme.main.MainActivity;

public final class PermissionActivityHelper {
    static Bundle getSafeBundleExtra(Intent intent, String str) {
        Bundle bundleExtra = intent.getBundleExtra(str);
        // MainActivity's class loader lets the Bundle unparcel app-defined Parcelable values.
        // Without it, reading such values can fail with class-not-found errors.
        if (bundleExtra != null && LegoFeatureGate.isEnabled(AppContextHolder.getAppContext())) {
            bundleExtra.setClassLoader(MainActivity.class.getClassLoader());
        }
        return bundleExtra;
    }

    public static void dispatchDecorPreDraw(PermissionRequestActivity permissionRequestActivity) {
        permissionRequestActivity.proceedOriginal();
        // The dispatch runs only on API 21 and above, and any Throwable from it is ignored.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            try {
                ((Activity) permissionRequestActivity).getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
            } catch (Throwable e) {
            }
        }
    }
}
