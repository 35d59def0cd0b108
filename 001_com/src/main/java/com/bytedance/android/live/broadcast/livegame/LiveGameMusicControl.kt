/*
 * Carries a start, stop or play-end operation; the mutable musicPair sits outside data-class
 * equality.
 */
package com.bytedance.android.live.broadcast.livegame

import com.bytedance.android.live.broadcast.model.LiveMusicState

import kotlin.Pair

data class LiveGameMusicControl(val operation: Operation) {
    var musicPair: Pair<LiveMusicState?, LiveMusicState?>? = null

    enum class Operation {
        START, STOP, PLAY_END
    }
}
