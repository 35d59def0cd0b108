/*
 * Static wrapper around Context.getSystemService that returns the service as is. When the
 * clipboard is looked up off the main thread, it files a crash report, and the first such lookup
 * is marked separately.
 */
package com.ss.android.ttve.monitor;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceGuard {
    /**
     * Non-clipboard names return straight through. The first clipboard lookup clears the shared
     * flag. If it happened off the main thread, the report carries a [First] tag, and later
     * off-thread lookups get the plain report.
     */
    static Object getClipboardService(Context context, String name) {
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
