/*
 * Holds two independent hooks. One is a system-service lookup that watches clipboard access by
 * thread and reads and clears the process-wide LancetFlags.clipboardFirstCheck. The other is an
 * active-network-info query that substitutes a fallback when the query throws.
 */
package com.xiaomi.miui.pushads.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public class f$_lancet {
    private f$_lancet() {}

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context _context, String name) {
        boolean clipboard = "clipboard".equals(name);
        Object systemService = _context.getSystemService(name);
        if (clipboard) {
            // Example: while the flag is true, a background lookup reports the [First] crash and
            // clears it; a later background lookup reports the plain message; a main-thread lookup
            // after that just returns.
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

    static NetworkInfo com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(ConnectivityManager _connectivityManager) {
        NetworkInfo res;
        try {
            res = _connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            // Logging comes before substitution, so the failure is recorded even though the caller
            // receives the fallback network info instead.
            ExceptionLogger.log(e);
            res = LancetNetworkFallback.getFallbackNetworkInfo();
        }
        return res;
    }

}
