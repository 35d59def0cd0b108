/*
 * Queries the active network, logging any exception and returning LancetNetworkFallback's network
 * info in its place.
 */
package com.ss.videoarch.liveplayer.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.ss.android.ugc.aweme.framework.logging.ExceptionLogger;
import com.ss.android.ugc.aweme.lancet.network.LancetNetworkFallback;

public final class ConnectivityHelper {
    static NetworkInfo queryActiveNetworkInfo(ConnectivityManager manager) {
        try {
            // A null manager throws NullPointerException here, which the catch also handles.
            return manager.getActiveNetworkInfo();
        } catch (Exception e) {
            ExceptionLogger.log(e);
            return LancetNetworkFallback.getFallbackNetworkInfo();
        }
    }
}
