/*
 * Delegates to Context.getSystemService and returns the result for every name. For "clipboard" it
 * also reports calls made outside the main looper's thread, and the static
 * LancetFlags.firstClipboardInit, shared with its other readers, picks the first-report wording.
 */
package com.bytedance.android.xr.business.rtcmanager.systemservice;

import android.content.Context;
import android.os.Looper;

import com.ss.android.ugc.aweme.lancet.LancetFlags;

public final class RtcClipboardServiceResolver {
    // Reports clipboard lookups made off the UI thread; the first clipboard lookup clears the first-init flag.
    static Object getClipboardService(Context context, String str) {
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        if (equals) {
            // Example: flag set on a worker thread gives a "[First]" report and clears the flag;
            // flag set on the main thread gives no report but still clears the flag.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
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
