/*
 * Returns whatever Context.getSystemService yields for the given name, and for "clipboard" reports
 * lookups made off the main looper's thread. The flag it reads and clears is the static
 * LancetFlags.firstClipboardInit, written out in full here, so it is shared with every other user
 * of that class.
 */
package com.bytedance.android.xr.common.permission.impl;

import android.content.Context;
import android.os.Looper;

public final class PermissionClipboardServiceLocator {
    // Reports clipboard lookups made off the UI thread; the first clipboard lookup clears the first-init flag.
    static Object getClipboardService(Context context, String str) {
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        if (equals) {
            // Only the main looper's thread counts as the UI thread, and any other caller is
            // reported.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!com.ss.android.ugc.aweme.lancet.LancetFlags.firstClipboardInit) {
                    com.bytedance.crash.CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }
                com.bytedance.crash.CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!com.ss.android.ugc.aweme.lancet.LancetFlags.firstClipboardInit) {
                return systemService;
            }
            com.ss.android.ugc.aweme.lancet.LancetFlags.firstClipboardInit = false;
        }
        return systemService;
    }
}
