/*
 * Returns whatever Context.getSystemService gives for any name. Only "clipboard" lookups are
 * checked, and those made off the main looper's thread are reported to CrashReporter. The static
 * LancetFlags flag tells the first report apart from later ones.
 */
package com.bytedance.android.xr.business.clipboard;

import android.content.Context;
import android.os.Looper;

import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceLocator {
    // Reports clipboard lookups made off the UI thread; the first clipboard lookup clears the first-init flag.
    static Object getClipboardService(Context context, String str) {
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        if (equals) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                // Example: a background lookup while the flag is set reports "[First]" and clears
                // the flag below, so the next background lookup reports the plain message.
                if (!LancetFlags.firstClipboardInit) {
                    com.bytedance.crash.CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }
                com.bytedance.crash.CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!LancetFlags.firstClipboardInit) {
                return systemService;
            }
            LancetFlags.firstClipboardInit = false;
        }
        return systemService;
    }
}
