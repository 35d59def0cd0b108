/*
 * Returns the named system service from a context. For the clipboard name it reports lookups made
 * off the main thread to CrashReporter and clears the process-wide LancetFlags.clipboardFirstCheck
 * on the first clipboard lookup.
 */
package com.xiaomi.push;

import android.content.Context;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class dz$_lancet {
    private dz$_lancet() {}

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        boolean clipboard = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
        if (clipboard) {
            // Only the first background lookup carries the [First] tag, because it falls through
            // to clear the flag; later background lookups are reported without the tag.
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
