/*
 * Returns a system service for the given name, unless the patch proxy claims the call first.
 * Clipboard lookups made off the main thread produce crash reports, and the first one carries a
 * [First] tag.
 */
package com.ss.android.ugc.asve.clipboard;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceProxy {
    public static ChangeQuickRedirect redirectPatch;

    static Object getClipboardService(Context context, String name) {
        // When the proxy result is supported, its value is returned as is, with no lookup, report
        // or flag change.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, redirectPatch, true, 47657);
        if (result.isSupported) {
            return result.result;
        }
        // Past the proxy, the first clipboard lookup on either thread clears the shared flag. If
        // it ran on the main thread, no [First] report is ever filed, and later off-thread lookups
        // each get a plain report.
        boolean isClipboard = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
        // Report clipboard lookups made off the UI thread; the first one is tagged.
        if (isClipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                } else {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstClipboardInit) {
                return systemService;
            }
            LancetFlags.firstClipboardInit = false;
        }
        return systemService;
    }
}
