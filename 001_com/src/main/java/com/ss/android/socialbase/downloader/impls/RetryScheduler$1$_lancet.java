/*
 * Static helper that passes a system-service lookup straight through to the context. It adds crash
 * reports only for clipboard lookups made away from the main thread.
 */
package com.ss.android.socialbase.downloader.impls;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class RetryScheduler$1$_lancet {
    private RetryScheduler$1$_lancet() {
    }

    /**
     * Traced cases: off the main thread with the flag set, a [First] report is filed and the flag
     * is cleared. Off the main thread afterwards, a plain report is filed. On the main thread,
     * nothing is reported, and the flag is cleared if still set.
     */
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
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
