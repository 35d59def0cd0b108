package com.bytedance.android.live.broadcast.choosemusic

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

/** The system calls of the music game's song list: a broadcast receiver, a system service. */
object BroadcastUtils {
    @JvmStatic
    fun registerReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter): Intent? =
        context.registerReceiver(receiver, filter)

    @JvmStatic
    fun getSystemService(context: Context, name: String): Any? = context.getSystemService(name)
}
