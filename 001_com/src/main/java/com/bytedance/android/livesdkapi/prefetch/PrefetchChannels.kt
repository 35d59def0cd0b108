package com.bytedance.android.livesdkapi.prefetch

/** The offline channels whose prefetch configuration ("prefetch.<channel>.json") the pages read. */
object PrefetchChannels {
    @JvmField
    val channels: List<String> = listOf("live")
}
