/*
 * Shields ConnectivityManager queries and clipboard lookups for the WebView layer. Both network
 * methods catch any Exception, log it through ExceptionLogger and return LancetNetworkFallback's
 * NetworkInfo in its place, so callers get that fallback instead of the exception. The service
 * lookup shares the static clipboard flag with the other lookup helpers.
 */
package com.bytedance.lynx.webview.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.bytedance.crash.CrashReporter;
import com.ss.android.ugc.aweme.framework.log.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.LancetFlags;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public final class WebViewNetworkUtils {
    static NetworkInfo getActiveNetworkSafely(ConnectivityManager manager) {
        try {
            return manager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return LancetNetworkFallback.fallbackNetworkInfo();
        }
    }

    /**
     * The type is passed to getNetworkInfo unchanged, for example ConnectivityManager.TYPE_WIFI. A
     * failure for any type yields the same fallback.
     */
    static NetworkInfo getNetworkInfoSafely(ConnectivityManager manager, int type) {
        try {
            return manager.getNetworkInfo(type);
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return LancetNetworkFallback.fallbackNetworkInfo();
        }
    }

    static Object getSystemServiceWebView(Context context, String name) {
        boolean isClipboard = "clipboard".equals(name);
        Object result = context.getSystemService(name);
        if (isClipboard) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                // The [First] tag depends on no earlier clipboard lookup, in this class or another
                // helper, having cleared the shared flag, wherever that lookup ran.
                if (LancetFlags.firstClipboardCheck) {
                    CrashReporter.report(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.report(new RuntimeException("ClipboardManager init not in UI thread"));
                    return result;
                }
            } else if (!LancetFlags.firstClipboardCheck) {
                return result;
            }
            LancetFlags.firstClipboardCheck = false;
        }
        return result;
    }
}
