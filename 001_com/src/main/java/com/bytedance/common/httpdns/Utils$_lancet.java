/*
 * Static helpers that stand in for two Android system calls. The first fetches a system service by
 * name and, when the name is "clipboard", reports a lookup made off the main thread to
 * CrashReporter. The second reads the active network info, logs any exception and returns a
 * fallback NetworkInfo instead of throwing. The clipboard check reads and clears the global
 * LancetFlags.firstClipboardInit flag, which the same helper in other packages also uses, so once
 * any of them clears it, later off-thread reports lose the '[First]' prefix.
 */
package com.bytedance.common.httpdns;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public class Utils$_lancet {
    /**
     * The private constructor means no instances can be made.
     */
    private Utils$_lancet() {}

    // Reports clipboard access off the UI thread; the first access clears the flag.
    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String str) {
        boolean isClipboard = "clipboard".equals(str);
        // The service is fetched for every name; the clipboard check only adds reporting and never
        // changes the returned object.
        Object systemService = context.getSystemService(str);
        if (isClipboard) {
            // The caller's thread is compared with the main Looper's thread to decide whether this
            // counts as off the UI thread.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                    LancetFlags.firstClipboardInit = false;
                }
            } else if (LancetFlags.firstClipboardInit) {
                LancetFlags.firstClipboardInit = false;
            }
        }
        return systemService;
    }

    static NetworkInfo com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.log(e);
            // The caller gets a default NetworkInfo instead of an exception, so code that expects
            // a non-throwing lookup keeps running.
            return LancetNetworkFallback.getDefaultNetworkInfo();
        }
    }
}
