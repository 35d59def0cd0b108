/*
 * Fetches a system service by name for callers in this package. A clipboard lookup made off the
 * main thread also sends a crash report, and the first clipboard lookup, tracked by the shared
 * LancetFlags.firstClipboardAccess, is reported under its own message.
 */
package com.ss.android.ugc.aweme.location;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class LocationClipboardHelper {
    public static ChangeQuickRedirect patchRedirect;

    static Object getSystemServiceSafely(Context context, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, patchRedirect, true, 133477);
        if (result.isSupported) {
            return result.result;
        }
        boolean equals = "clipboard".equals(name);
        // The service is fetched before any thread check, so every path below returns the same
        // object. Names other than the clipboard skip the checks entirely.
        Object systemService = context.getSystemService(name);
        if (equals) {
            // Clipboard lookups off the main thread are reported; the first one is marked separately
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.firstClipboardAccess) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstClipboardAccess) {
                // Main-thread lookups after the flag has been cleared leave here; only the first
                // main-thread lookup falls through to clear it.
                return systemService;
            }
            LancetFlags.firstClipboardAccess = false;
        }
        return systemService;
    }
}
