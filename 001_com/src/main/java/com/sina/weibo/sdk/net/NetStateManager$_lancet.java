/*
 * Wraps two platform calls: getSystemService, which gains a main-thread check for clipboard
 * lookups, and ConnectivityManager.getActiveNetworkInfo, which gains an exception fallback.
 * Successful results are returned as they are.
 */
package com.sina.weibo.sdk.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.log.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public class NetStateManager$_lancet {
    private NetStateManager$_lancet() {}

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(Context context, String name) {
        boolean clipboard = "clipboard".equals(name);
        Object obj = context.getSystemService(name);
        if (clipboard) {
            // Off the main thread the lookup is reported either way. The flag only picks the
            // message, which is "[First]" while firstClipboardInit is still set.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.firstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return obj;
                }
                CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
            } else if (!LancetFlags.firstClipboardInit) {
                return obj;
            }
            LancetFlags.firstClipboardInit = false;
        }
        return obj;
    }

    /**
     * On any Exception, the cause goes to ExceptionLogger and LancetNetworkFallback supplies the
     * result, so no Exception escapes to the caller.
     */
    static NetworkInfo com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(ConnectivityManager cellularManager) {
        try {
            return cellularManager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return LancetNetworkFallback.getFallbackNetworkInfo();
        }
    }
}
