package com.bytedance.android.live.broadcast

/** What the broadcast going on now is doing, for the pieces that are not handed its screen. */
class LiveBroadcastContext private constructor() {
    /** Whether the anchor's room is in KTV mode (the KTV piece is on the broadcast screen). */
    var isKtvMode = false

    /** Whether the anchor runs a draw-and-guess round. */
    var isDrawGuessMode = false

    companion object {
        private val instance = LiveBroadcastContext()

        @JvmStatic
        fun inst(): LiveBroadcastContext = instance
    }
}
