package com.bytedance.android.live.broadcast.model

import com.bytedance.android.livesdk.lyrics.model.LyricsInfo
import com.google.gson.annotations.SerializedName

/**
 * A row of the music game's song list: the song and, when the game plays to one, its beat track;
 * and the row's state: 0 the list's end row, 1 idle, 2 downloading, 5 playing.
 */
class ChooseMusicItem {
    @SerializedName("song")
    var song: LyricsInfo = LyricsInfo()

    @SerializedName("beat")
    var beat: LyricsInfo? = null

    var state: Int = 1

    /** The row's kind as the list's end row is made (0): the same value as [state]. */
    var type: Int
        get() = state
        set(value) {
            state = value
        }

    /** The song's download progress in percent while downloading. */
    var progress: Int = 0
}
