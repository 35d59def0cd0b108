/*
 * Wraps ConnectivityManager queries so that an exception from the platform is logged and replaced
 * by a fallback NetworkInfo instead of propagating. Both network methods share one shape: make the
 * call, catch any Exception, log it through ExceptionLogger, then return LancetNetworkFallback's
 * value. The clipboard lookup also updates LancetFlags.isFirstClipboardInit, which
 * ClipboardServiceUtils, SubtitleClipboardUtils and ClipboardServiceHelper read and clear as well.
 */
package com.ss.android.ugc.aweme.shortvideo.net;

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

/**
 * Util for accessing network service.
 */
public final class NetworkServiceUtils {

    public static ChangeQuickRedirect quickRedirect;

    /**
     * Avoiding the crash of getActiveNetworkInfo().
     */
    static NetworkInfo getActiveNetworkInfoSafe(ConnectivityManager manager) {
        // A null from getActiveNetworkInfo, meaning no active network, is passed through
        // unchanged; only a thrown exception leads to the fallback.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{manager}, null, quickRedirect, true, 178105);
        if (result.isSupported) {
            return (NetworkInfo)result.result;
        }
        try {
            return manager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return LancetNetworkFallback.getFallbackNetworkInfo();
        }
    }

    /**
     * Avoiding the crash of getNetworkInfo().
     */
    static NetworkInfo getNetworkInfoSafe(ConnectivityManager manager, int type) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{manager, type}, null, quickRedirect, true, 178107);
        if (result.isSupported) {
            return (NetworkInfo)result.result;
        }
        try {
            // type is handed straight to the platform; an exception thrown for it is logged and
            // answered with the same fallback as getActiveNetworkInfoSafe.
            return manager.getNetworkInfo(type);
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return LancetNetworkFallback.getFallbackNetworkInfo();
        }
    }

    /**
     * Returns the requested system service; obtaining the clipboard service off the main thread is reported.
     */
    static Object getClipboardService(Context ctx, String serviceName) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{ctx, serviceName}, null, quickRedirect, true, 178106);
        if (result.isSupported) {
            return result.result;
        }
        boolean isClipboardService = Context.CLIPBOARD_SERVICE.equals(serviceName);
        Object clipboardService = ctx.getSystemService(serviceName);
        // Reporting covers only clipboard lookups off the main thread. The first clipboard lookup
        // on either thread clears the shared flag, so later background lookups are reported
        // without the "[First]" tag.
        if (isClipboardService) {
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (!LancetFlags.isFirstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return clipboardService;
                } else {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.isFirstClipboardInit) return clipboardService;
            LancetFlags.isFirstClipboardInit = false;
        }
        return clipboardService;
    }
}
