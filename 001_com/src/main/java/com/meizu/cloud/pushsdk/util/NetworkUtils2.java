/*
 * Reports the device's active network and whether it is a connected Wi-Fi link. Both the service
 * lookup and the network query go through the wrappers in NetworkUtils2$_lancet.
 */
package com.meizu.cloud.pushsdk.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils2 {
    public static NetworkInfo getActiveNetworkInfo(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) NetworkUtils2$_lancet.com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(context, "connectivity");
        // With no ConnectivityManager this returns null, and isWifiConnected then gives false.
        if (connectivityManager == null) {
            return null;
        }
        return NetworkUtils2$_lancet.com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(connectivityManager);
    }

    public static boolean isWifiConnected(Context context) {
        NetworkInfo activeNetworkInfo = getActiveNetworkInfo(context);
        // Type 1 is ConnectivityManager.TYPE_WIFI, so a connected mobile network (type 0) gives
        // false.
        if (activeNetworkInfo != null && activeNetworkInfo.isConnected() && activeNetworkInfo.getType() == 1) {
            return true;
        }
        return false;
    }
}
