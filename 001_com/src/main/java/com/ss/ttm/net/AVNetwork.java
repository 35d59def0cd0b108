/*
 * Maps the device's active network to a small code for the player. The ConnectivityManager is
 * obtained and queried through the AVNetwork$_lancet wrappers, and a missing service, a missing
 * network or any thrown error yields 0.
 */
package com.ss.ttm.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public final class AVNetwork {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getNetworkType(Context context) {
        Context context2 = context;
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        // A supported PatchProxy result is returned as the code instead.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context2}, null, changeQuickRedirect2, true, 207866);
        if (result.isSupported) {
            return ((Integer) result.result).intValue();
        }
        try {
            NetworkInfo networkInfo = null;
            ConnectivityManager connectivityManager = (ConnectivityManager) AVNetwork$_lancet.com_ss_android_ugc_aweme_lancet_ClipboardManagerLancet_getSystemService(context2, "connectivity");
            if (connectivityManager != null) {
                networkInfo = AVNetwork$_lancet.com_ss_android_ugc_aweme_lancet_network_ConnecttivityManagerLancet_getActiveNetworkInfo(connectivityManager);
            }
            // No ConnectivityManager, or no active network, leaves null here and gives code 0.
            if (networkInfo == null) {
                return 0;
            }
            // Wi-Fi maps to 1, mobile to 2, anything else to 0.
            int type = networkInfo.getType();
            if (type == 1) {
                return 1;
            }
            // Example: TYPE_MOBILE (0) returns 2, while a type such as TYPE_ETHERNET (9) returns
            // 0.
            return type == 0 ? 2 : 0;
        } catch (Throwable th) {
            return 0;
        }
    }
}
