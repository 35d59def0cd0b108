/*
 * Holds one static method that fetches a system service from the given Context and returns it
 * unchanged. It reports to CrashReporter when the "clipboard" service is fetched off the main
 * thread. The report's "[First]" tag and the clearing of LancetFlags.isFirstClipboardAccess follow
 * the same rules as the identical methods in the sibling classes that read that flag.
 */
package com.umeng.message.proguard;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class h$_lancet {
    private h$_lancet() {
    }

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String serviceName) {
        boolean equals = "clipboard".equals(serviceName);
        Object systemService = context.getSystemService(serviceName);
        if (equals) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                // Off-thread with the flag cleared, the untagged message is reported and the
                // method returns without touching the flag.
                if (!LancetFlags.isFirstClipboardAccess) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!LancetFlags.isFirstClipboardAccess) {
                return systemService;
            }
            // Only the first clipboard lookup gets the "[First]" tag
            LancetFlags.isFirstClipboardAccess = false;
        }
        return systemService;
    }
}
