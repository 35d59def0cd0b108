/*
 * Decides whether a Context still belongs to a usable screen by unwrapping ContextWrapper layers
 * until it reaches an Activity, an Application or a plain Context. Before each check, the Robust
 * PatchProxy may return a patched answer instead.
 */
package com.bytedance.android.livesdk.chatroom.helper;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ActivityAliveUtils
{
    public static ChangeQuickRedirect quickRedirect;
    
    public static boolean isAlive(Context baseContext) {
        // Each pass of the loop repeats the patch check on the current, partly unwrapped context
        // and then either returns or goes one wrapper deeper. The loop ends because a base context
        // that is not itself a wrapper returns true.
        while (true) {
            final ChangeQuickRedirect quickRedirect = ActivityAliveUtils.quickRedirect;
            final PatchProxyResult proxy = PatchProxy.proxy(new Object[] { baseContext }, null, quickRedirect, true, 23067);
            if (proxy.isSupported) {
                return (boolean)proxy.result;
            }
            if (baseContext == null) {
                return false;
            }
            if (baseContext instanceof Activity) {
                final Activity activity = (Activity)baseContext;
                // Activity.isDestroyed exists only from API 17 (JELLY_BEAN_MR1). On older devices
                // only isFinishing decides.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed()) {
                    return false;
                }
                return !activity.isFinishing();
            }
            // An Application context, or any context that cannot be unwrapped further, has no
            // screen lifecycle to test, so it counts as alive.
            if (baseContext instanceof Application || !(baseContext instanceof ContextWrapper)) {
                return true;
            }
            // unwrap until an Activity or the application context is reached
            baseContext = ((ContextWrapper)baseContext).getBaseContext();
        }
    }
}
