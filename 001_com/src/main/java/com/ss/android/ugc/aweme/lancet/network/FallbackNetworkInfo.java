package com.ss.android.ugc.aweme.lancet.network;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.lang.reflect.Constructor;

/**
 * The NetworkInfo that the network hooks hand back when the platform lookup throws: a connected
 * Wi-Fi network, so that callers go on as if the lookup had worked. Null where the platform does
 * not let it be made.
 */
public final class FallbackNetworkInfo {
    private FallbackNetworkInfo() {
    }

    public static NetworkInfo create() {
        try {
            Constructor<NetworkInfo> constructor =
                    NetworkInfo.class.getDeclaredConstructor(int.class, int.class, String.class, String.class);
            constructor.setAccessible(true);
            NetworkInfo info = constructor.newInstance(ConnectivityManager.TYPE_WIFI, 0, "WIFI", "");
            NetworkInfo.class.getMethod("setDetailedState", NetworkInfo.DetailedState.class, String.class, String.class)
                    .invoke(info, NetworkInfo.DetailedState.CONNECTED, null, null);
            return info;
        } catch (Exception | LinkageError e) {
            return null;
        }
    }
}
