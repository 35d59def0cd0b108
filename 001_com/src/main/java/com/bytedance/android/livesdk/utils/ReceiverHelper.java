package com.bytedance.android.livesdk.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;

import com.bytedance.android.live.core.log.LiveLogger;

/**
 * Registers a receiver for system broadcasts; from Android 13 on it is registered as not exported,
 * as the system asks. A failed registration is logged and leaves the receiver unregistered.
 */
public final class ReceiverHelper {
    private ReceiverHelper() {
    }

    public static void registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
            } else {
                context.registerReceiver(receiver, filter);
            }
        } catch (RuntimeException e) {
            LiveLogger.warn("ReceiverHelper", "registerReceiver failed", e);
        }
    }
}
