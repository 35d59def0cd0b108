/*
 * Reports whether the active network is connected, reading its info through
 * ActiveNetworkInfoProvider.
 */
package com.bytedance.news.common.settings.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public final class NetworkUtils2 {

    public static boolean isNetworkConnected(Context context) {
        try {
            NetworkInfo info = ActiveNetworkInfoProvider.getActiveNetworkInfo((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE));
            // A null info means there is no active network, and exceptions thrown here, for
            // example from a null context, also give false.
            if (info == null) {
                return false;
            }
            return info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }

}
