/*
 * Wraps Activity.getSystemService so that clipboard lookups made off the main thread are sent to
 * the crash reporter. Every call still returns the service the activity gives. The shared
 * LancetFlags.isEnabled flag marks the first clipboard lookup: if that lookup is off the main
 * thread, its report is tagged [First], and on any thread it clears the flag.
 */
package com.bytedance.android.livesdk.chatroom.ui;

import android.app.Activity;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class LiveProfileDetailFragment$7 {
    public static ChangeQuickRedirect patchRedirect;

    // Reports clipboard service lookups made off the main thread
    static Object getSystemServiceChecked(Activity activity, String name) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{activity, name}, null, patchRedirect, true, 22071);
        if (proxy.isSupported) {
            return proxy.result;
        }
        // The service is fetched before any check, so reporting never changes what the caller
        // receives.
        boolean isClipboard = "clipboard".equals(name);
        Object systemService = activity.getSystemService(name);
        if (isClipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.isEnabled) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!LancetFlags.isEnabled) {
                return systemService;
            }
            LancetFlags.isEnabled = false;
        }
        return systemService;
    }
}
