/*
 * Wraps ConnectivityManager.getActiveNetworkInfo so that any Exception it throws is logged via
 * ExceptionLogger and replaced by LancetNetworkFallback's default NetworkInfo. A normal result,
 * null included, is returned unchanged.
 */
package com.umeng.commonsdk.framework;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public class b$1$_lancet {
    private b$1$_lancet() {
    }

    static NetworkInfo com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(ConnectivityManager connectivityManager) {
        try {
            return connectivityManager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.logException(e);
            return LancetNetworkFallback.defaultNetworkInfo();
        }
    }
}
