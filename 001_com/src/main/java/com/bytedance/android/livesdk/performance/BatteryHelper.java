/*
 * Gives static access to the device BatteryManager and an energy-based battery reading.
 * getBatteryManager fetches the system service once and caches it in a static field.
 * isBatterySupported gates on API level, a non-null context and that cache. getBatteryLevel calls
 * isBatterySupported before reading the energy counter and returns -1.0 when that check fails.
 * Each method first asks PatchProxy whether a registered redirect supplies the result, and returns
 * that result instead when isSupported is true.
 */
package com.bytedance.android.livesdk.performance;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.Build;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BatteryHelper {
    private static BatteryManager batteryManager;
    private static IntentFilter batteryIntentFilter;
    public static ChangeQuickRedirect patchRedirect;

    static {
        batteryIntentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    static BatteryManager getBatteryManager(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 36238);
        if (proxyResult.isSupported) {
            return (BatteryManager) proxyResult.result;
        }
        // Double-checked lazy init under the class lock: the first caller on API 21 or higher
        // stores the service, and later calls return it whatever context they pass.
        if (batteryManager == null) {
            synchronized (BatteryHelper.class) {
                if (batteryManager == null) {
                    boolean isAboveLollipop = Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
                    // Below Lollipop nothing is cached, so every such call enters the lock again
                    // and returns null again.
                    if (!isAboveLollipop) {
                        return null;
                    }
                    PatchProxyResult serviceResult = PatchProxy.proxy(new Object[]{context, "batterymanager"}, null, BatteryHelper$1.patchRedirect, true, 36229);
                    Object service;
                    if (serviceResult.isSupported) {
                        service = serviceResult.result;
                    } else {
                        service = context.getSystemService("batterymanager");
                    }
                    batteryManager = (BatteryManager) service;
                }
            }
        }
        return batteryManager;
    }

    public static double getBatteryLevel(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 36235);
        if (proxyResult.isSupported) {
            return ((Double) proxyResult.result).doubleValue();
        } else if (!isBatterySupported(context)) {
            return -1.0;
        } else {
            // property 5 is BatteryManager.BATTERY_PROPERTY_ENERGY_COUNTER
            double energy = (double) getBatteryManager(context).getLongProperty(5);
            Double.isNaN(energy);
            // Divides the counter by 1e9 and then by 1000, so a counter of 5,000,000,000,000 gives
            // 5.0.
            return (energy / 1.0E9) / 1000.0;
        }
    }

    static boolean isBatterySupported(Context context) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context}, null, patchRedirect, true, 36232);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // The order matters: a null context returns false before getBatteryManager would call
        // getSystemService on it.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && context != null && getBatteryManager(context) != null;
    }
}
