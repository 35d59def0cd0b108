/*
 * Returns the named system service. When the name is "clipboard", it also checks the calling
 * thread, reporting worker-thread lookups to CrashReporter and clearing
 * LancetFlags.firstClipboardInit on the first one.
 */
package com.soltanor.android.common.permission;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class ClipboardHelper {
    static Object getClipboardService(Context context, String name) {
        boolean clipboard = "clipboard".equals(name);
        Object obj = context.getSystemService(name);
        if (clipboard) {
            // Example: a first clipboard lookup on the main thread clears the flag with no report.
            // A later lookup from a background thread then reports the plain, non-"[First]"
            // message.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return obj;
                }
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!LancetFlags.firstClipboardInit) {
                return obj;
            }
            LancetFlags.firstClipboardInit = false;
        }
        return obj;
    }
}
