/*
 * Keeps the latest battery state from ACTION_BATTERY_CHANGED broadcasts in public fields of one
 * shared instance. The constructor builds a receiver that copies each broadcast's extras into
 * those fields. register and unregister attach or detach that receiver on the host application
 * context, and the registered flag makes a repeated call return without doing anything. Until a
 * broadcast arrives, hasBatteryInfo is false and the fields keep their initial values, such as -1
 * for level.
 */
package com.bytedance.android.livesdk.performance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

import com.bytedance.android.livesdk.TTLiveSDKContext;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class BatteryMonitor {
    private BroadcastReceiver receiver;
    public boolean registered;
    /**
     * These initial values remain until the first broadcast; after that, each missing extra falls
     * back to the receiver's default, which for temperature is 0 rather than -1.
     */
    public float temperature = -1f;
    public int level = -1;
    public int scale = -1;
    public int status = BatteryManager.BATTERY_STATUS_UNKNOWN;
    public int health = BatteryManager.BATTERY_HEALTH_UNKNOWN;
    public boolean present = true;
    public boolean hasBatteryInfo;
    public int plugged = -1;
    public int voltage = -1;
    public String technology = "unknow";
    public boolean charging;
    private IntentFilter intentFilter;
    public static ChangeQuickRedirect patchRedirect;

    private BatteryMonitor() {
        if (PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36241).isSupported) {
            return;
        }
        receiver = new BroadcastReceiver() {
            public static ChangeQuickRedirect patchRedirect;

            @Override
            public void onReceive(Context context, Intent intent) {
                if (PatchProxy.proxy(new Object[]{context, intent}, this, patchRedirect, false, 36239).isSupported) {
                    return;
                }
                if (intent == null) {
                    return;
                }
                hasBatteryInfo = true;
                // Divided by 10, so an extra of 352 stores 35.2; a missing extra gives 0.0.
                temperature = intent.getIntExtra("temperature", 0) / 10.0f;
                level = intent.getIntExtra("level", -1);
                scale = intent.getIntExtra("scale", -1);
                status = intent.getIntExtra("status", 1);
                health = intent.getIntExtra("health", 1);
                present = intent.getBooleanExtra("present", true);
                plugged = intent.getIntExtra("plugged", -1);
                voltage = intent.getIntExtra("voltage", -1);

                technology = intent.getStringExtra("technology") != null ? intent.getStringExtra("technology") : "unknow";

                // charging is only ever set true here, for the charging, not-charging or full
                // status; it stays true across later broadcasts until resetCharging clears it.
                if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_NOT_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
                    charging = true;
                }
            }
        };

        intentFilter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
    }

    public static BatteryMonitor getInstance() {
        // The holder class builds the instance on the first call, and class initialization makes
        // that happen only once across threads.
        return InstanceHolder.INSTANCE;
    }

    public final void register() {
        synchronized (this) {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36243).isSupported) {
                // The flag check and the receiver call run while holding this object's lock, so
                // concurrent register and unregister calls are serialized.
                if (registered) {
                    return;
                }
                try {
                    registered = true;
                    // Registers on the host application context, the same context unregister uses
                    // to detach the receiver.
                    ReceiverRegistrar.registerReceiver(TTLiveSDKContext.getHostService().appContext().context(), receiver, intentFilter);
                } catch (Exception ignored) {
                }
            }
        }
    }

    public final void unregister() {
        synchronized (this) {
            if (!PatchProxy.proxy(new Object[0], this, patchRedirect, false, 36242).isSupported) {
                if (!registered) {
                    return;
                }
                try {
                    TTLiveSDKContext.getHostService().appContext().context().unregisterReceiver(receiver);
                    // The flag is cleared only after unregisterReceiver returns; if that call
                    // throws, registered stays true.
                    registered = false;
                } catch (Exception ignored) {
                }
            }
        }
    }

    public final void resetCharging() {
        charging = false;
    }

    static final class InstanceHolder {
        public static final BatteryMonitor INSTANCE = new BatteryMonitor();
    }
}
