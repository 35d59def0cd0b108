/*
 * Reads a named Bundle extra from an intent. It attaches MainActivity's class loader to the bundle
 * when LegoFeatureGate reports the gate as enabled for the app context.
 */
package com.ss.android.ugc.aweme.main;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AppContextHolder;
import com.ss.android.ugc.aweme.lego.config.LegoFeatureGate;

public final class MainBundleHelper {
    public static ChangeQuickRedirect patchRedirect;

    static Bundle getBundleExtraSafely(Intent intent, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, name}, null, patchRedirect, true, 137515);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // A missing extra comes back as null and is returned as is; the gate is only queried for a
        // non-null bundle.
        Bundle bundleExtra = intent.getBundleExtra(name);
        // Let the bundle's contents resolve with the app's class loader
        if (bundleExtra != null && LegoFeatureGate.isEnabled(AppContextHolder.getContext())) {
            bundleExtra.setClassLoader(MainActivity.class.getClassLoader());
        }
        return bundleExtra;
    }
}
