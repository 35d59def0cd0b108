/*
 * Wraps Context.getSystemService so that clipboard lookups made off the main looper's thread are
 * reported to CrashReporter, with the [First] tag given only while the
 * LancetFlags.isFirstClipboardInit flag, shared with the other copies of this method, is still
 * set.
 */
package com.android.ttcjpaysdk.util;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardServiceUtils {
    // Reports clipboard service access off the UI thread, marking the first occurrence.
    static Object getClipboardService(Context context, String str) {
        Object systemService = context.getSystemService(str);
        if (Context.CLIPBOARD_SERVICE.equals(str)) {
            // The check compares the calling thread with the main looper's thread, and only runs
            // for the clipboard service name.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.isFirstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                    LancetFlags.isFirstClipboardInit = false;
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                }
            } else if (LancetFlags.isFirstClipboardInit) {
                // A first access on the main thread clears the flag silently, so a later
                // off-thread report carries no [First] tag.
                LancetFlags.isFirstClipboardInit = false;
            }
        }
        return systemService;
    }
}
