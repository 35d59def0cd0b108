/*
 * Wraps system-service and ConnectivityManager lookups so callers do not see exceptions from them.
 * The two network getters catch any exception from the manager, log it, and return the fallback
 * NetworkInfo instead of throwing. getSystemServiceSafely always fetches the service first. For
 * the "clipboard" name only, it then compares the calling thread with the main looper's thread and
 * files a crash report, using the shared LancetFlags.clipboardReported flag to choose the message.
 */
package com.bytedance.android.ad.adtracker.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public final class SystemServiceHelper {
    static NetworkInfo getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return LancetNetworkFallback.fallback();
        }
    }

    static NetworkInfo getWifiNetworkInfo(ConnectivityManager connectivityManager, int networkType) {
        try {
            return connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return LancetNetworkFallback.fallback();
        }
    }

    static Object getSystemServiceSafely(Context context, String name) {
        boolean check = "clipboard".equals(name);
        // The service is fetched before the thread check, so the caller receives it even when a
        // report is filed.
        Object service = context.getSystemService(name);
        if (check) {
            // reports clipboard service access off the main thread; the first such report is tagged "[First]"
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.clipboardReported) {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                }
                // The flag is cleared after every off-main-thread report, so the "[First]" text is
                // used only while the flag is true.
                LancetFlags.clipboardReported = false;
            } else {
                if (LancetFlags.clipboardReported) {
                    LancetFlags.clipboardReported = false;
                }
            }
        }
        return service;
    }
}
