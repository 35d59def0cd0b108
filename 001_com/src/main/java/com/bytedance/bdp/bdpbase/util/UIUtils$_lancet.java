/*
 * Wraps Context.getSystemService so that clipboard lookups made off the main thread are reported
 * to CrashReporter, and the shared LancetFlags.firstClipboardCheck flag marks the first clipboard
 * lookup of the process.
 */
package com.bytedance.bdp.bdpbase.util;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class UIUtils$_lancet {
    private UIUtils$_lancet() {
    }

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String str) {
        boolean equals = "clipboard".equals(str);
        // The service is fetched before any check, so the caller gets the same object whatever is
        // reported.
        Object systemService = context.getSystemService(str);
        if (equals) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.firstClipboardCheck) {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }
            } else if (!LancetFlags.firstClipboardCheck) {
                return systemService;
            }
            // Reached only on the first clipboard lookup, on any thread, so later off-thread
            // reports lose the [First] tag.
            LancetFlags.firstClipboardCheck = false;
        }
        return systemService;
    }
}
