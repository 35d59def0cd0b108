/*
 * Returns the service that the given MiPushRelayTraceService resolves for a name. For the
 * clipboard name it also reports lookups made off the main thread to CrashReporter, and it shares
 * LancetFlags.clipboardFirstCheck with the other clipboard hooks.
 */
package com.xiaomi.miui.pushads.sdk;

import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.lancet.LancetFlags;

public class MiPushRelayTraceService$_lancet {
    private MiPushRelayTraceService$_lancet() {}

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(MiPushRelayTraceService _context,
            String name) {
        boolean clipboard = "clipboard".equals(name);
        // The service is fetched before the thread check, so every path returns this same object
        // and the checks only add reporting and flag changes.
        Object systemService = _context.getSystemService(name);
        if (clipboard) {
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
