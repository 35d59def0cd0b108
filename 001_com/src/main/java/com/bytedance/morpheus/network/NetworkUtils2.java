/*
 * Answers two network questions using ConnectivityManager and TelephonyManager, both obtained
 * through ConnectivityServiceHelper. isNetworkConnected gives a boolean, and getNetworkType2 folds
 * the active connection into a small integer code. Both swallow failures and return a default
 * instead of throwing.
 */
package com.bytedance.morpheus.network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

public final class NetworkUtils2 {
  public static boolean isNetworkConnected(Context context) {
    try {
      ConnectivityManager manager = (ConnectivityManager) ConnectivityServiceHelper.getSystemService
          (context, Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = ConnectivityServiceHelper.getActiveNetworkInfoSafe(manager);
      // No active network counts as disconnected; an exception anywhere in the lookup also yields
      // false.
      if (info == null) {
        return false;
      }
      return info.isConnected() ? true : false;
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Codes: 0 when no network is active or available, 4 for Wi-Fi, 3 or 5 for the mobile subtypes
   * listed below, and 1 for every other case, including any Throwable.
   */
  public static int getNetworkType2(Context context) {
    try {
      // Connectivity is looked up through the application context, while the telephony lookup
      // below uses the context as passed.
      ConnectivityManager manager = (ConnectivityManager) ConnectivityServiceHelper.getSystemService(context
          .getApplicationContext(), Context.CONNECTIVITY_SERVICE);
      NetworkInfo info = ConnectivityServiceHelper.getActiveNetworkInfoSafe(manager);
      if (info == null || !info.isAvailable()) {
        return 0; // no network
      }
      int type = info.getType();
      if (ConnectivityManager.TYPE_WIFI == type) {
        return 4; // wifi
      } else if (type != ConnectivityManager.TYPE_MOBILE) {
        return 1;
      } else {
        TelephonyManager tm = (TelephonyManager) ConnectivityServiceHelper.getSystemService(context,
            Context.TELEPHONY_SERVICE);
        int network = tm.getNetworkType();
        // Example: an active mobile connection with subtype HSPA returns 3 and LTE returns 5. A
        // subtype named in no case falls to default and returns 1.
        switch (network) {
          case TelephonyManager.NETWORK_TYPE_EHRPD: // 3g
          case TelephonyManager.NETWORK_TYPE_EVDO_0:
          case TelephonyManager.NETWORK_TYPE_EVDO_A:
          case TelephonyManager.NETWORK_TYPE_EVDO_B:
          case TelephonyManager.NETWORK_TYPE_HSDPA:
          case TelephonyManager.NETWORK_TYPE_HSPA:
          case TelephonyManager.NETWORK_TYPE_HSPAP:
          case TelephonyManager.NETWORK_TYPE_HSUPA:
          case TelephonyManager.NETWORK_TYPE_UMTS:
            return 3;
          case TelephonyManager.NETWORK_TYPE_LTE: //4g
            return 5;
          case TelephonyManager.NETWORK_TYPE_1xRTT: //2g
          case TelephonyManager.NETWORK_TYPE_CDMA:
          case TelephonyManager.NETWORK_TYPE_EDGE:
          case TelephonyManager.NETWORK_TYPE_GPRS:
          case TelephonyManager.NETWORK_TYPE_IDEN:
          default:
            return 1;
        }
      }
    } catch (Throwable e) {
      return 1;
    }
  }
}
