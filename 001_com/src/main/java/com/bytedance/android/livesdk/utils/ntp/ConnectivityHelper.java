/*
 * Reads the active network from a ConnectivityManager so that an exception thrown by that lookup
 * is logged and replaced by a fallback NetworkInfo instead of reaching the caller.
 */
package com.bytedance.android.livesdk.utils.ntp;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ss.android.ugc.aweme.framework.log.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class ConnectivityHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    static NetworkInfo fetchActiveNetworkInfo(ConnectivityManager manager) {
        ChangeQuickRedirect quickRedirect = changeQuickRedirect;
        // When the installed patch redirect reports that it handles this call, its result is
        // returned and the lookup below never runs.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{manager}, null, quickRedirect, true, 38989);
        if (proxyResult.isSupported) {
            return (NetworkInfo) proxyResult.result;
        }
        try {
            return manager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            // The fallback's value goes to the caller as is, and NtpClient.syncWithServer gives up
            // on a null one.
            return LancetNetworkFallback.getFallbackNetworkInfo();
        }
    }
}
