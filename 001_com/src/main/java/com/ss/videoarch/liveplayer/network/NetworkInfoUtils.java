/*
 * Looks up the connectivity service from a context and asks ConnectivityHelper for the active
 * network. It returns null if anything thrown escapes, such as the error from a null context.
 */
package com.ss.videoarch.liveplayer.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkInfoUtils {
    public static NetworkInfo getNetworkInfo(Context context) {
        try {
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return ConnectivityHelper.queryActiveNetworkInfo(manager);
        } catch (Throwable e) {
        }

        return null;
    }
}
