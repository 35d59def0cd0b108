/*
 * Returns the named system service from a context. For the clipboard name it also reports lookups
 * made off the main thread and clears the shared first-check flag on the first clipboard lookup,
 * whichever thread makes it.
 */
package com.xiaomi.miui.pushads.sdk;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class l$_lancet {
    private l$_lancet() {}

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context _context, String name) {
        boolean clipboard = "clipboard".equals(name);
        Object systemService = _context.getSystemService(name);
        if (clipboard) {
            // Main-thread lookups never report. They only clear the flag if it is still set, and a
            // main-thread lookup that finds it cleared returns at once.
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
