/*
 * Holds static replacements for two platform calls. One is a system service lookup that reports
 * clipboard lookups made off the main thread to CrashReporter. The other is an active network
 * query that logs any thrown exception and hands back LancetNetworkFallback's value instead. Both
 * methods still return the real result whenever the underlying call succeeds.
 */
package com.umeng.commonsdk.stateless;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public class d$1$_lancet {
    private d$1$_lancet() {
    }

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String serviceName) {
        boolean equals = "clipboard".equals(serviceName);
        // The service is fetched before any check, so the caller gets the real object on every
        // path; reporting never blocks or alters the lookup.
        Object systemService = context.getSystemService(serviceName);
        if (equals) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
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

    static NetworkInfo com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return LancetNetworkFallback.getFallbackNetworkInfo();
        }
    }
}
