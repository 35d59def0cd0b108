/*
 * Wraps two framework lookups. The first returns the active network info, or a fallback value when
 * the query throws. The second returns a system service and, for the clipboard name, reports
 * lookups made off the main thread and clears a shared first-check flag.
 */
package com.weibo.ssosdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public final class c {
    static NetworkInfo a(ConnectivityManager manager) {
        NetworkInfo res;
        try {
            res = manager.getActiveNetworkInfo();
        } catch (Exception e) {
            // The exception is logged before the fallback replaces it, so it does not reach the
            // caller.
            ExceptionLogger.log(e);
            res = LancetNetworkFallback.getFallbackNetworkInfo();
        }
        return res;
    }

    static Object a(Context context, String name) {
        boolean clipboard = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
        if (clipboard) {
            // Off the main thread, the first clipboard lookup is reported with a [First] tag and
            // falls through to clear the flag; later ones are reported and returned at once.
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
