/*
 * Looks up a system service by name from a context and returns it unchanged. Clipboard lookups are
 * also checked by thread: background ones are reported to CrashReporter, and the shared
 * first-check flag is cleared by whichever clipboard lookup comes first.
 */
package com.xiaomi.push;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class ex$_lancet {
    private ex$_lancet() {}

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        boolean clipboard = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
        if (clipboard) {
            // Example: with the flag set, a background lookup reports the [First] crash and clears
            // the flag; a second background lookup then reports the plain message and returns.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.clipboardFirstCheck) {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    //上报子线程上的问题
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }
            } else if (!LancetFlags.clipboardFirstCheck) {
                return systemService;
            }
            //修改标记位
            LancetFlags.clipboardFirstCheck = false;
        }
        return systemService;
    }
}
