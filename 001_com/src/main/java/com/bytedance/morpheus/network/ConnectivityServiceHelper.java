/*
 * Wraps two platform calls so that network and service lookups record problems instead of failing.
 * getActiveNetworkInfoSafe turns any exception from ConnectivityManager into a logged error plus a
 * fallback NetworkInfo. getSystemService returns the requested service and also checks which
 * thread asks for the clipboard. That check reads and clears LancetFlags.firstClipboardInit, a
 * static flag shared with the same-named methods in the other service helpers.
 */
package com.bytedance.morpheus.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public final class ConnectivityServiceHelper {
    /**
     * Returns whatever the manager reports, which can be null when no network is active; only when
     * the call throws is the exception logged and the fallback value used instead.
     */
    static NetworkInfo getActiveNetworkInfoSafe(ConnectivityManager connectivityManager) {
        NetworkInfo networkInfo = null;
        try {
            networkInfo = connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.log(e);
            networkInfo = LancetNetworkFallback.getFallbackNetworkInfo();
        }
        return networkInfo;
    }

    static Object getSystemService(Context context, String name) {
        boolean isClipboardService = "clipboard".equals(name);
        Object obj = context.getSystemService(name);
        // Off the main thread every clipboard request is reported, tagged [First] while the flag
        // is still set. Either way the first clipboard request clears the flag.
        if (isClipboardService) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstClipboardInit) {
                // Main thread with the flag already cleared: nothing to report or update.
                return obj;
            }
            LancetFlags.firstClipboardInit = false;
        }

        return obj;
    }
}
