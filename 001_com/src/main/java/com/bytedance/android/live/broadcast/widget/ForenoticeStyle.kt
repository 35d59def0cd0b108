package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.live.broadcast.R

/**
 * The forenotice dialog's look by where it opens: dark over the start-live preview (room 0), light
 * in a room.
 */
class ForenoticeStyle private constructor(private val dark: Boolean) {
    fun backgroundRes(): Int = if (dark) R.drawable.ttlive_forenotice_bg_dark else R.drawable.ttlive_forenotice_bg_light

    fun cancelTextColor(): Int = if (dark) R.color.ttlive_forenotice_secondary_dark else R.color.ttlive_forenotice_secondary_light

    fun titleTextColor(): Int = if (dark) R.color.ttlive_forenotice_primary_dark else R.color.ttlive_forenotice_primary_light

    fun confirmTextColor(): Int = R.color.ttlive_forenotice_confirm

    fun dividerColor(): Int = if (dark) R.color.ttlive_forenotice_divider_dark else R.color.ttlive_forenotice_divider_light

    companion object {
        @JvmStatic
        fun create(room: Int): ForenoticeStyle = ForenoticeStyle(room == 0)
    }
}
