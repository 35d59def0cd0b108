/*
 * Starts an Android service from a context unless DowngradeChecker intercepts the intent. In that
 * case no service is started, and null is returned in place of a component name.
 */
package com.ss.android.ugc.aweme.livewallpaper.service;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker;

public final class WallpaperServiceStarter {
    public static ChangeQuickRedirect patchRedirect;

    static ComponentName startServiceSafely(Context context, Intent intent) {
        // When an installed patch supports this call, its result is cast to ComponentName and
        // returned without starting anything here.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, intent}, null, patchRedirect, true, 133327);
        if (result.isSupported) {
            return (ComponentName) result.result;
        } else if (context == null || !(context instanceof Context)) {
            return context.startService(intent);
        } else {
            // The service is not started when the downgrade check intercepts it
            if (DowngradeChecker.shouldIntercept(context, intent)) {
                return null;
            }
            return context.startService(intent);
        }
    }
}
