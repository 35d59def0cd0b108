/*
 * Supplies the clipboard-service lookup for ClipboardCompat's ClipData-based implementation. It
 * returns the service from Context.getSystemService unchanged. For the name "clipboard", it
 * reports lookups made off the main thread to CrashReporter and clears the shared
 * LancetFlags.firstClipboardInit flag after the first one.
 */
package com.bytedance.common.utility.android;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class ClipboardCompat$HoneycombClipboardImpl$_lancet {
    private ClipboardCompat$HoneycombClipboardImpl$_lancet() {}

    // Reports clipboard access off the UI thread; the first access clears the flag.
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String str) {
        // Other service names skip all reporting and flag changes.
        boolean isClipboard = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        if (isClipboard) {
            // The thread test is made after the service is fetched, so reporting never prevents
            // the lookup.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                    // Clearing here and at the main-thread branch below means the flag goes false
                    // on the first clipboard lookup, whichever thread makes it.
                    LancetFlags.firstClipboardInit = false;
                }
            } else if (LancetFlags.firstClipboardInit) {
                LancetFlags.firstClipboardInit = false;
            }
        }
        return systemService;
    }
}
