/*
 * Public form of the clipboard-aware service lookup: it returns whatever Context.getSystemService
 * gives for the name and only adds side effects for "clipboard". Off-thread clipboard lookups are
 * reported every time. The first clipboard lookup from any thread clears the shared
 * LancetFlags.firstInit flag.
 */
package com.ss.android.ugc.aweme.utils;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceProvider {
    public static ChangeQuickRedirect patchRedirect;

    public static Object getSystemServiceSafely(Context context, String str) {
        // A patch redirect that reports isSupported short-circuits the lookup and returns its own
        // result.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, patchRedirect, true, 198581);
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
                // The first off-thread lookup is tagged differently and still falls through to
                // clear the flag below.
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!LancetFlags.firstInit) {
                return systemService;
            }
            LancetFlags.firstInit = false;
        }
        return systemService;
    }
}
