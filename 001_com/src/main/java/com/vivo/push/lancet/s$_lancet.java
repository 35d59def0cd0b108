/*
 * Guards two platform calls. A system-service lookup reports clipboard lookups made off the main
 * thread, tagging the first through the shared ClipboardState.isFirstCall flag. An active-network
 * query swaps any thrown exception for a fallback NetworkInfo. The two methods are independent and
 * can be called in any order.
 */
package com.vivo.push.lancet;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.ExceptionReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.ClipboardState;
import com.ss.android.ugc.aweme.lancet.network.FallbackNetworkInfo;

public class s$_lancet {
    private s$_lancet() {
    }

    // Reports clipboard service lookups made off the main thread; the first one is tagged.
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        boolean isClipboard = "clipboard".equals(name);
        Object systemService = context.getSystemService(name);
        if (isClipboard) {
            // Off the main thread, every clipboard lookup is reported; the flag only picks which
            // message is used.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!ClipboardState.isFirstCall) {
                    ExceptionReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }

                ExceptionReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!ClipboardState.isFirstCall) {
                return systemService;
            }

            // Cleared by the first clipboard lookup on either thread, so a main-thread first
            // lookup leaves no report at all.
            ClipboardState.isFirstCall = false;
        }

        return systemService;
    }

    // Falls back to a default NetworkInfo if the lookup throws.
    static NetworkInfo com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        try {
            // When there is no active network the platform returns null, which is passed through;
            // only exceptions reach the fallback.
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            // The exception is logged and not rethrown.
            ExceptionLogger.logException(e);
            return FallbackNetworkInfo.create();
        }
    }
}
