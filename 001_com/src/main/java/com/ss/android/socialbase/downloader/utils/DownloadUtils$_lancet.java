/*
 * Static helpers with the same pair of behaviours. A system-service lookup reports clipboard
 * access made away from the main thread. An active-network query never throws, and instead logs
 * the exception and returns a fallback.
 */
package com.ss.android.socialbase.downloader.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public class DownloadUtils$_lancet {
    private DownloadUtils$_lancet() {
    }

    /**
     * The returned object is always the platform's own. For clipboard names, the first lookup
     * clears the shared static flag. If that lookup ran off the main thread it produces a [First]
     * report, and later off-thread lookups produce plain ones.
     */
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        boolean isClipboard = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
        // Report clipboard lookups made off the UI thread; the first one is tagged.
        if (isClipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                } else {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstClipboardInit) {
                return systemService;
            }
            LancetFlags.firstClipboardInit = false;
        }
        return systemService;
    }

    /**
     * A failing getActiveNetworkInfo call is logged, and the fallback value is returned as if the
     * platform had produced it.
     */
    static NetworkInfo com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(ConnectivityManager manager) {
        try {
            return manager.getActiveNetworkInfo();
        } catch (Exception exception) {
            ExceptionLogger.log(exception);
            return LancetNetworkFallback.getFallback();
        }
    }
}
