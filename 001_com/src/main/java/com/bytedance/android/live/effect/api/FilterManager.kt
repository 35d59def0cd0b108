package com.bytedance.android.live.effect.api

/** The filter list's pick as a beauty panel drives it: the filter in use, and another put on the picture. */
interface FilterManager {
    fun getCurrentFilter(): Int

    fun selectFilter(position: Int)
}
