/*
 * Intercepts Context.getSystemService and two ConnectivityManager queries. Clipboard lookups off
 * the main thread are reported to the crash reporter, and the shared
 * LancetFlags.firstClipboardInit flag tags the first one. The network queries pass through to the
 * platform, but any Exception thrown there is logged and swapped for a fallback NetworkInfo, so
 * callers do not see it. Each method first offers the call to PatchProxy and returns that result
 * when it is supported.
 */
package com.ss.ttvideoengine.log;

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

public class VideoEventBase$_lancet {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Only static helpers live here, so no instance is made.
     */
    private VideoEventBase$_lancet() {
    }

    static Object com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(final Context context, final String str) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, str}, null, patchRedirect, true, 209374);
        if (proxy.isSupported) {
            return proxy.result;
        }
        boolean equals = "clipboard".equals(str);
        Object systemService = context.getSystemService(str);
        if (equals) {
            // Off-main-thread clipboard access is reported; the first occurrence is tagged.
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                // The flag is still set here, so this is the first clipboard lookup that reached
                // this check, and it ran off the main thread.
                if (LancetFlags.firstClipboardInit) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                    return systemService;
                }
            } else if (!LancetFlags.firstClipboardInit) {
                return systemService;
            }
            LancetFlags.firstClipboardInit = false;
        }
        return systemService;
    }

    static NetworkInfo com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(final ConnectivityManager connectivityManager) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{connectivityManager}, null, patchRedirect, true, 209373);
        if (proxy.isSupported) {
            return (NetworkInfo) proxy.result;
        }
        try {
            // The platform result is returned as is, including a null result.
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e2) {
            ExceptionLogger.logException(e2);
            // Only Exception subclasses are caught, so an Error still propagates, while any
            // Exception yields the fallback in place of an error.
            return LancetNetworkFallback.getDefaultNetworkInfo();
        }
    }

    static NetworkInfo com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getNetworkInfo(final ConnectivityManager connectivityManager, final int networkType) {
        ChangeQuickRedirect patchRedirect = changeQuickRedirect;
        // The int networkType is boxed into the argument array that the proxy receives.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{connectivityManager, networkType}, null, patchRedirect, true, 209375);
        if (proxy.isSupported) {
            return (NetworkInfo) proxy.result;
        }
        try {
            return connectivityManager.getNetworkInfo(networkType);
        } catch (Exception e2) {
            ExceptionLogger.logException(e2);
            return LancetNetworkFallback.getDefaultNetworkInfo();
        }
    }
}
