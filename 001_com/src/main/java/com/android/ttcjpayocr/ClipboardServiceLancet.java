/*
 * Wraps Context.getSystemService so that clipboard lookups made off the main thread are reported
 * to CrashReporter, with the shared LancetFlags.isFirstClipboardInit flag, which the other copies
 * of this method also read and clear, tagging only the first report.
 */
package com.android.ttcjpayocr;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceLancet {
    // Reports clipboard service access off the UI thread, marking the first occurrence.
    static Object getClipboardService(Context context, String str) {
        Object systemService = context.getSystemService(str);
        // Any other service name skips all reporting and just returns the service.
        if (Context.CLIPBOARD_SERVICE.equals(str)) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.isFirstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                    LancetFlags.isFirstClipboardInit = false;
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                }
            } else if (LancetFlags.isFirstClipboardInit) {
                // A first access on the main thread clears the flag with no report, so later
                // off-thread calls get the message without the [First] tag.
                LancetFlags.isFirstClipboardInit = false;
            }
        }
        return systemService;
    }
}
