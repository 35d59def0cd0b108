/*
 * Two static wrappers around platform lookups. getWifiInfo queries ConnectivityManager and, if
 * that call throws, logs the exception and returns LancetNetworkFallback's info instead of
 * failing. getSystemService returns whatever Context.getSystemService gives and, for the clipboard
 * name only, reports off-main-thread lookups to CrashReporter, using the same
 * LancetFlags.firstClipboardCheck flag as the other wrappers here.
 */
package com.ss.sys.ces.service;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public final class NetworkHelper {
    static NetworkInfo getWifiInfo(ConnectivityManager connectivityManager, int i) {
        try {
            // Type 1 is ConnectivityManager.TYPE_WIFI.
            return connectivityManager.getNetworkInfo(1);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return LancetNetworkFallback.getFallbackNetworkInfo();
        }
    }

    static Object getSystemService(Context context, String str) {
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        // Clipboard lookups off the main thread are reported; the first clipboard lookup clears the flag.
        if (equals) {
            // Locking LancetFlags.class makes the test-and-clear of firstClipboardCheck atomic
            // among callers that take the same lock.
            synchronized (LancetFlags.class) {
                if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                    if (!LancetFlags.firstClipboardCheck) {
                        CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                        return systemService;
                    }
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else if (!LancetFlags.firstClipboardCheck) {
                    return systemService;
                }
                LancetFlags.firstClipboardCheck = false;
            }
        }
        return systemService;
    }
}
