/*
 * Declares the callbacks a lyrics view receives: lyrics with an offset and song state once they
 * are ready, playback time updates, and a reset.
 */
package com.bytedance.android.live.broadcast.dialog.ktv.view

import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.livesdk.lyrics.model.LyricLine

internal interface KtvLyricsCallback {

    fun onLyricsReady(
        lyrics: ArrayList<LyricLine>,
        offset: Long,
        music: LiveMusicState,
        isOriginalVoice: Boolean
    )

    fun onTimeChanged(newTime: Long)

    fun onReset()
}
