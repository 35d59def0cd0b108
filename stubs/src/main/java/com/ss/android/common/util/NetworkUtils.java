// Stands in for the host app's NetworkUtils (com.ss.android.common.util), which no registry serves:
// the device's network state, as the common utility library's NetworkUtils reads it.
package com.ss.android.common.util;

import android.content.Context;

public final class NetworkUtils {
    private NetworkUtils() {
    }

    public static boolean isNetworkAvailable(Context context) {
        return com.bytedance.common.utility.NetworkUtils.isNetworkAvailable(context);
    }
}
