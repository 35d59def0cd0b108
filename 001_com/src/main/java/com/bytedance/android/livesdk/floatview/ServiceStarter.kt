/*
 * Starts a service and returns the started component, or null when DowngradeChecker intercepts the
 * intent. A call that PatchProxy reports as supported returns the patched result instead.
 */
package com.bytedance.android.livesdk.floatview

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker

object ServiceStarter {
    @JvmField
    var patchRedirect: ChangeQuickRedirect? = null

    // Starts the service unless the downgrade check intercepts it.
    @JvmStatic
    fun startServiceSafely(context: Context, intent: Intent): ComponentName? {
        val result = PatchProxy.proxy(arrayOf<Any>(context, intent), null, patchRedirect, true, 28581)
        if (result.isSupported) {
            // The cast is to a nullable ComponentName, so a null patched result is passed through.
            return result.result as ComponentName?
        }
        if (context is Context && DowngradeChecker.shouldIntercept(context, intent)) {
            return null;
        }
        return context.startService(intent);
    }
}
