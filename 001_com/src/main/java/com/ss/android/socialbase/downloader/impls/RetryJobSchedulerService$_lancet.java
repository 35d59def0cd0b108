/*
 * Single static helper that returns the requested system service unchanged. For the clipboard, it
 * files a crash report when the lookup runs off the main thread.
 */
package com.ss.android.socialbase.downloader.impls;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class RetryJobSchedulerService$_lancet {
    private RetryJobSchedulerService$_lancet() {
    }

    /**
     * Off the main thread, the first clipboard lookup gets a [First] report and clears the shared
     * flag, and later ones get a plain report. On the main thread, the first lookup clears the
     * flag silently.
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
