/*
 * Holds two intent helpers for MainActivity. One reads a Bundle extra and, behind the Lego feature
 * gate, gives it MainActivity's class loader; the other passes an intent through
 * SplashIntentHelper.processIntent before the activity is started with it.
 */
package com.ss.android.ugc.aweme.main;

import android.content.Intent;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AppContextHolder;
import com.ss.android.ugc.aweme.lego.config.LegoFeatureGate;
import com.ss.android.ugc.aweme.splash.launch.SplashIntentHelper;

public final class MainIntentHelper {
    public static ChangeQuickRedirect patchRedirect;

    static Bundle getBundleExtraSafely(Intent intent, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, name}, null, patchRedirect, true, 136770);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // Null when the extra is absent, and returned unchanged in that case.
        Bundle bundleExtra = intent.getBundleExtra(name);
        // Let the bundle's contents resolve with the app's class loader
        if (bundleExtra != null && LegoFeatureGate.isEnabled(AppContextHolder.getContext())) {
            bundleExtra.setClassLoader(MainActivity.class.getClassLoader());
        }
        return bundleExtra;
    }

    static void startActivitySafely(MainActivity mainActivity, Intent intent) {
        if (!PatchProxy.proxy(new Object[]{mainActivity, intent}, null, patchRedirect, true, 136766).isSupported) {
            // Processing comes first, so whatever it does to the intent happens before the
            // activity is launched with it.
            SplashIntentHelper.processIntent(intent);
            mainActivity.startActivity(intent);
        }
    }
}
