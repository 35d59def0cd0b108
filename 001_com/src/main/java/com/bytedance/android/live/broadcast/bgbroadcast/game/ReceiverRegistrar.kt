package com.bytedance.android.live.broadcast.bgbroadcast.game

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Registers the game broadcast's receivers; gives the sticky intent that matches the filter (the
 * headset's latest state), if any.
 */
object ReceiverRegistrar {
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED)
            else context.registerReceiver(receiver, filter)
}
