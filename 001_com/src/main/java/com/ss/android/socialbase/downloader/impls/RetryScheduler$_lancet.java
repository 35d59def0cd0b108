/*
 * Two static pass-through helpers. The first returns a system service and reports clipboard
 * lookups made off the main thread, tagging the first one. The second reads the active network
 * info and turns any thrown exception into a logged error plus a fallback value.
 */
package com.ss.android.socialbase.downloader.impls;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public class RetryScheduler$_lancet {
    private RetryScheduler$_lancet() {
    }

    /**
     * The lookup always completes before reporting. The static LancetFlags flag is cleared by the
     * first clipboard lookup whatever thread makes it, so a main-thread first lookup means no
     * [First] report ever follows.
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
     * Exceptions from the platform call never reach the caller. Each one is logged, and
     * LancetNetworkFallback's value is returned in its place.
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
