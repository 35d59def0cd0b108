package com.bytedance.android.live.broadcast.viewmodel.ktv

/** A command that the KTV widget posts to its view model (2: the ticker asks to show the current lyric line). */
class KtvCommand private constructor(val code: Int) {
    companion object {
        @JvmStatic
        fun of(code: Int) = KtvCommand(code)
    }
}
