/*
 * Wraps system lookups. Clipboard requests are checked for the calling thread against the shared
 * LancetFlags first-access flag and reported through CrashReporter. Active-network queries have
 * any Exception logged and replaced by LancetNetworkFallback's default NetworkInfo.
 */
package com.umeng.commonsdk.framework;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public class UMFrUtils$_lancet {
    private UMFrUtils$_lancet() {
    }

    // Reports clipboard service lookups made off the main thread; the first one is tagged "[First]".
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String str) {
        // The name test runs first, but the service is still fetched for every name.
        boolean rightServiceName = "clipboard".equals(str);
        Object service = context.getSystemService(str);
        if (rightServiceName) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.isFirstClipboardAccess) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return service;
                }
                // This is reached only while the flag is true, and the flag is cleared below, so
                // this tagged report is sent at most once per flag reset.
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!LancetFlags.isFirstClipboardAccess) {
                return service;
            }
            LancetFlags.isFirstClipboardAccess = false;
        }
        return service;
    }

    /**
     * Any Exception from the platform call is logged and swapped for the fallback value. A null
     * result passes through unchanged.
     */
    static NetworkInfo com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return LancetNetworkFallback.defaultNetworkInfo();
        }
    }
}
