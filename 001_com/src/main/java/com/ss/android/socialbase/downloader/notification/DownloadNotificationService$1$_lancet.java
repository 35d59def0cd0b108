/*
 * Helpers used around DownloadNotificationService. One returns that service's system-service
 * lookup, reporting clipboard lookups made off the main thread. The other shields network-info
 * queries from exceptions by logging them and returning a fallback.
 */
package com.ss.android.socialbase.downloader.notification;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public class DownloadNotificationService$1$_lancet {
    private DownloadNotificationService$1$_lancet() {
    }

    /**
     * The lookup goes through the given service rather than a generic context. Only a clipboard
     * name reaches the flag logic. The first clipboard lookup clears the shared flag on either
     * thread, and only off-thread lookups are reported, the first with a [First] tag.
     */
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(DownloadNotificationService service, String name) {
        boolean isClipboard = "clipboard".equals(name);
        Object systemService = service.getSystemService(name);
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
     * Any exception is caught, logged through ExceptionLogger, and replaced by
     * LancetNetworkFallback.getFallback(). Callers therefore receive that value instead of an
     * exception.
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
