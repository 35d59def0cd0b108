/*
 * Wraps platform service lookups. When a ConnectivityManager network-info query throws, the
 * exception is logged and a default NetworkInfo from LancetNetworkFallback is returned instead.
 * Clipboard service lookups made off the main thread are reported to CrashReporter. The static
 * methods keep no state of their own and share only the LancetFlags.firstClipboardCheck flag.
 */
package com.bytedance.ies.systemservice;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.log.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public final class SafeServiceHelper {
    /**
     * Any Exception from the platform call is logged rather than propagated, so callers always get
     * a value back.
     */
    static NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return LancetNetworkFallback.getDefaultNetworkInfo();
        }
    }

    static NetworkInfo getWifiNetworkInfo(ConnectivityManager connectivityManager, int i) {
        try {
            // Queries network type 1 regardless of the int argument, with the same fallback as
            // above.
            return connectivityManager.getNetworkInfo(1);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return LancetNetworkFallback.getDefaultNetworkInfo();
        }
    }

    /**
     * The service is fetched before any checks, and every path returns it. The checks only add
     * reports, and exceptions from getSystemService itself are not caught.
     */
    static Object getSystemServiceSafely(Context context, String str) {
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        // Reports clipboard manager creation off the main thread; the first occurrence is marked separately.
        if (equals) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.firstClipboardCheck) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }
            } else if (!LancetFlags.firstClipboardCheck) {
                return systemService;
            }
            // Reached on the first clipboard lookup on either thread. After the flag is cleared,
            // later off-thread lookups report without the "[First]" prefix.
            LancetFlags.firstClipboardCheck = false;
        }
        return systemService;
    }
}
