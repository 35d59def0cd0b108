/*
 * Wraps two system lookups for the music UI. The first reads the active network info, logging any
 * exception and returning a fallback from LancetNetworkFallback instead. The second fetches a
 * named system service, reporting clipboard lookups off the main thread and tagging the first
 * clipboard lookup through the shared LancetFlags.firstClipboardAccess flag.
 */
package com.ss.android.ugc.aweme.music.ui;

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

public final class MusicNetworkHelper {
    public static ChangeQuickRedirect patchRedirect;

    static NetworkInfo getActiveNetworkInfoSafely(ConnectivityManager connectivityManager) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{connectivityManager}, null, patchRedirect, true, 142612);
        if (result.isSupported) {
            return (NetworkInfo) result.result;
        }
        try {
            // Can yield null when no network is active; that null passes through, and only a
            // thrown exception switches to the fallback.
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            // The exception is logged before the fallback is returned, so callers see a value
            // rather than a throw.
            ExceptionLogger.log(e);
            return LancetNetworkFallback.getFallbackNetworkInfo();
        }
    }

    static Object getSystemServiceSafely(Context context, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context, name}, null, patchRedirect, true, 142613);
        if (result.isSupported) {
            return result.result;
        }
        boolean equals = "clipboard".equals(name);
        // Fetched before the clipboard check, so non-clipboard names return this directly.
        // Clipboard lookups return it too, after at most one report.
        Object systemService = context.getSystemService(name);
        if (equals) {
            // Clipboard lookups off the main thread are reported; the first one is marked separately
            if (Thread.currentThread() != Looper.getMainLooper().getThread()) {
                if (LancetFlags.firstClipboardAccess) {
                    CrashReporter.reportException(new RuntimeException("[First] ClipboardManager init not in UI thread"));
                } else {
                    CrashReporter.reportException(new RuntimeException("ClipboardManager init not in UI thread"));
                }
            } else if (!LancetFlags.firstClipboardAccess) {
                return systemService;
            }
            // Off-thread clipboard lookups always reach this line; on the main thread, only the
            // first one does.
            LancetFlags.firstClipboardAccess = false;
        }
        return systemService;
    }
}
