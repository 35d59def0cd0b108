/*
 * Fetches any named system service from the Context. For "clipboard" it also compares the calling
 * thread with the main looper's thread, using the shared static flag
 * LancetFlags.isFirstClipboardAccess to pick the report text.
 */
package com.umeng.analytics.social;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class e$_lancet {
    private e$_lancet() {
    }

    // Reports clipboard service lookups made off the main thread; the first one is tagged "[First]".
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String str) {
        boolean rightServiceName = "clipboard".equals(str);
        Object service = context.getSystemService(str);
        if (rightServiceName) {
            // The flag is read before reporting, so only the lookup that still sees it true gets
            // the "[First]" tag.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.isFirstClipboardAccess) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return service;
                }
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!LancetFlags.isFirstClipboardAccess) {
                return service;
            }
            // Clearing the flag happens on both threads. After the first clipboard lookup
            // anywhere, later worker-thread lookups report without the tag.
            LancetFlags.isFirstClipboardAccess = false;
        }
        return service;
    }
}
