/*
 * Wraps two Context calls so that extra checks run around them. startServiceSafely asks
 * DowngradeChecker before starting a service and returns null when the start is intercepted.
 * getSystemServiceSafely looks up any system service, but for the clipboard it reports lookups
 * made off the main thread to CrashReporter and clears the static LancetFlags.isFirstClipboardInit
 * flag. Both methods first let an installed Robust patch supply the result.
 */
package com.ss.android.ugc.aweme.scheduler;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.push.downgrade.DowngradeChecker;

public final class SchedulerServiceHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static ComponentName startServiceSafely(Context context, Intent intent) {
        // If a Robust patch handles this call, its result replaces the whole body below.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, intent}, null, changeQuickRedirect, true, 163902);
        if (result.isSupported) {
            return (ComponentName) result.result;
        } else if (!(context instanceof Context)) {
            return context.startService(intent);
        } else {
            // The downgrade check may veto starting the service
            if (DowngradeChecker.shouldIntercept(context, intent)) {
                return null;
            }
            return context.startService(intent);
        }
    }

    static Object getSystemServiceSafely(Context context, String str) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect, true, 163901);
        if (result.isSupported) {
            return result.result;
        }
        // The service is fetched before any reporting, so every path below returns it, whether or
        // not a report was made.
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        if (!equals) {
            return systemService;
        }
        // Report clipboard lookups made off the main thread
        if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
            if (!LancetFlags.isFirstClipboardInit) {
                CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
            } else {
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            }
        } else if (!LancetFlags.isFirstClipboardInit) {
            return systemService;
        }
        // Only the first clipboard lookup on any thread, or a lookup off the main thread, gets
        // here. After the first one, main-thread lookups return early at the check above.
        LancetFlags.isFirstClipboardInit = false;
        return systemService;
    }
}
