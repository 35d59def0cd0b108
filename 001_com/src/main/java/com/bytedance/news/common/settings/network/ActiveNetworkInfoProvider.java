/*
 * Fetches the active network's info from the given ConnectivityManager. If that call throws, it
 * logs the exception and returns LancetNetworkFallback's fallback info instead of propagating it.
 */
package com.bytedance.news.common.settings.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public final class ActiveNetworkInfoProvider {

    static NetworkInfo getActiveNetworkInfo(ConnectivityManager cm) {
        try {
            return cm.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e); return LancetNetworkFallback.fallbackNetworkInfo();
        }
    }

}
