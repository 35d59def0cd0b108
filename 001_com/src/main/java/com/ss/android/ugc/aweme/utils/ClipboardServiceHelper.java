/*
 * Looks up an Android system service by name and returns it unchanged, but watches clipboard
 * lookups along the way. Each clipboard lookup made off the main thread is reported to the crash
 * reporter. The shared LancetFlags.firstInit flag records whether any clipboard lookup has
 * happened yet.
 */
package com.ss.android.ugc.aweme.utils;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceHelper {
    public static ChangeQuickRedirect patchRedirect;

    static Object getSystemServiceSafely(Context context, String str) {
        // When a registered patch redirect supports this call, its result replaces the whole
        // lookup.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, patchRedirect, true, 199690);
        if (result.isSupported) {
            return result.result;
        }
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        if (equals) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstInit) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!LancetFlags.firstInit) {
                return systemService;
            }
            // Reached only on the first clipboard lookup, from either thread, so later off-thread
            // reports drop the "[First]" tag.
            LancetFlags.firstInit = false;
        }
        return systemService;
    }
}
