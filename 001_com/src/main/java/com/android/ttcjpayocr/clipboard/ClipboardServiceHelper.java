/*
 * Wraps Context.getSystemService and reports clipboard lookups made on any thread other than the
 * main looper's thread to CrashReporter; the first-access flag in LancetFlags is shared with the
 * other copies of this method, so whichever copy runs first consumes it.
 */
package com.android.ttcjpayocr.clipboard;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceHelper {
    // Reports clipboard service access off the UI thread, marking the first occurrence.
    static Object getClipboardService(Context context, String str) {
        // The service is obtained before any check and returned unchanged, so the reporting never
        // alters the result.
        Object systemService = context.getSystemService(str);
        if (Context.CLIPBOARD_SERVICE.equals(str)) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.isFirstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                    LancetFlags.isFirstClipboardInit = false;
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                }
            } else if (LancetFlags.isFirstClipboardInit) {
                // Clearing the flag here means a main-thread first access uses up the [First] tag
                // silently.
                LancetFlags.isFirstClipboardInit = false;
            }
        }
        return systemService;
    }
}
