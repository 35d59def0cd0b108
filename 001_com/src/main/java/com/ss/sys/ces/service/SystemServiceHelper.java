/*
 * Returns a platform system service by name and, for the clipboard only, reports lookups made off
 * the main thread to CrashReporter. The service is fetched before the check, so reporting never
 * changes what is returned.
 */
package com.ss.sys.ces.service;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class SystemServiceHelper {
    static Object getSystemService(Context context, String str) {
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        // Clipboard lookups off the main thread are reported; the first clipboard lookup clears the flag.
        if (equals) {
            // Example: a first clipboard lookup from a worker thread sends the "[First]" report
            // and clears the flag, and a later worker lookup sends the plain report. Main-thread
            // lookups report nothing, but the first one still clears the flag.
            synchronized (LancetFlags.class) {
                if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                    if (!LancetFlags.firstClipboardCheck) {
                        CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                        return systemService;
                    }
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else if (!LancetFlags.firstClipboardCheck) {
                    return systemService;
                }
                LancetFlags.firstClipboardCheck = false;
            }
        }
        return systemService;
    }
}
