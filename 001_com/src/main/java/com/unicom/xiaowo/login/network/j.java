/*
 * Guards two platform calls. The active-network query returns a fallback NetworkInfo instead of
 * throwing. The system-service lookup reports clipboard lookups made off the main thread, reading
 * and clearing ClipboardState.isFirstCall. That flag is shared by the other clipboard helpers, so
 * which lookup counts as first depends on calls made through any of them.
 */
package com.unicom.xiaowo.login.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.ExceptionReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.ClipboardState;
import com.ss.android.ugc.aweme.lancet.network.FallbackNetworkInfo;

public final class j {

    // Falls back to a default NetworkInfo if the lookup throws.
    static NetworkInfo a(ConnectivityManager connectivityManager) {
        try {
            // When there is no active network the platform's null is returned unchanged; only
            // exceptions are replaced.
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return FallbackNetworkInfo.create();
        }
    }

    // Reports clipboard service lookups made off the main thread; the first one is tagged.
    public static Object a(Context context, String s) {
        boolean isClipboard = "clipboard".equals(s);
        Object systemService = context.getSystemService(s);
        if (isClipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!ClipboardState.isFirstCall) {
                    ExceptionReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }

                ExceptionReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!ClipboardState.isFirstCall) {
                return systemService;
            }

            // Cleared by the first clipboard lookup from either thread; off-thread lookups after
            // that get the untagged report.
            ClipboardState.isFirstCall = false;
        }

        return systemService;
    }
}
