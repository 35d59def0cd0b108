/*
 * Fetches a named system service from a context. When the name is the clipboard, it reports
 * lookups from threads other than the main thread and clears the shared
 * LancetFlags.clipboardFirstCheck on the first clipboard lookup.
 */
package com.xiaomi.push;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class g$_lancet {
    private g$_lancet() {}

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        boolean clipboard = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
        if (clipboard) {
            // The flag decides only the report text and whether it gets cleared; the same fetched
            // service is returned on every path.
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
