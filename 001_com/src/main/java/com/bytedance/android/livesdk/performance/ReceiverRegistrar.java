package com.bytedance.android.livesdk.performance;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/** Registers the performance monitors' receivers (BatteryMonitor's battery broadcasts) with a context. */
final class ReceiverRegistrar {
    private ReceiverRegistrar() {
    }

    /** The sticky intent of the filter, if any, as {@link Context#registerReceiver} answers it. */
    static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter);
    }
}
