/*
 * Supports SimilarMusicActivity with two helpers. One reads a Bundle extra and gives it
 * MainActivity's class loader behind the Lego feature gate. The other runs the activity's
 * invokeOriginal step and then forces a pre-draw dispatch on its window's decor view.
 */
package com.ss.android.ugc.aweme.music.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.app.AppContextHolder;
import com.ss.android.ugc.aweme.lego.config.LegoFeatureGate;
import com.ss.android.ugc.aweme.main.MainActivity;

public final class SimilarMusicHelper {
    public static ChangeQuickRedirect patchRedirect;

    static Bundle getBundleExtraSafely(Intent intent, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{intent, name}, null, patchRedirect, true, 142596);
        if (result.isSupported) {
            return (Bundle) result.result;
        }
        // Null is returned directly when the extra is missing; the gate is consulted only for a
        // present bundle.
        Bundle bundleExtra = intent.getBundleExtra(name);
        // Let the bundle's contents resolve with the app's class loader
        if (bundleExtra != null && LegoFeatureGate.isEnabled(AppContextHolder.getContext())) {
            bundleExtra.setClassLoader(MainActivity.class.getClassLoader());
        }
        return bundleExtra;
    }

    public static void redrawActivity(SimilarMusicActivity similarMusicActivity) {
        if (!PatchProxy.proxy(new Object[]{similarMusicActivity}, null, patchRedirect, true, 142597).isSupported) {
            // The activity's own step runs first, so the pre-draw dispatch below sees whatever it
            // changed.
            similarMusicActivity.invokeOriginal();
            Activity activity = similarMusicActivity;
            // Only on Lollipop (API 21) and later; on older versions the method returns right
            // after invokeOriginal.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Force a pre-draw pass on the decor view; failures are ignored
                try {
                    activity.getWindow().getDecorView().getViewTreeObserver().dispatchOnPreDraw();
                } catch (Throwable unused) {
                }
            }
        }
    }
}
