/*
 * Wrappers that AVNetwork calls instead of the platform methods. Each first asks PatchProxy for a
 * supported replacement and returns that result if there is one. The system-service wrapper passes
 * the lookup through and, for the clipboard only, reports off-main-thread lookups using the shared
 * LancetFlags.firstClipboardCheck flag. The active-network wrapper turns any exception from
 * ConnectivityManager into a logged error and a fallback NetworkInfo.
 */
package com.ss.ttm.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public class AVNetwork$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Private constructor: only the static members are used.
     */
    private AVNetwork$_lancet() {
    }

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String str) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, str}, null, changeQuickRedirect2, true, 207865);
        if (result.isSupported) {
            return result.result;
        }
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        // Clipboard lookups off the main thread are reported; the first clipboard lookup clears the flag.
        if (equals) {
            // Example: while the flag is still true, a worker-thread lookup sends the "[First]"
            // report and falls through to clear it. The next worker-thread lookup sends the plain
            // report and returns early.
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
        return systemService;
    }

    static NetworkInfo com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        PatchProxyResult result = PatchProxy.proxy(new Object[]{connectivityManager}, null, changeQuickRedirect2, true, 207864);
        if (result.isSupported) {
            return (NetworkInfo) result.result;
        }
        try {
            // getActiveNetworkInfo can return null when no network is active; that null is passed
            // back unchanged, and only a thrown exception brings in the fallback.
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return LancetNetworkFallback.getFallbackNetworkInfo();
        }
    }
}
