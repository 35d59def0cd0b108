/*
 * Callbacks from AudioFocusDispatcher when recording becomes silenced or audible again.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus

interface AudioFocusListener {
    fun onRecordingResumed()
    fun onRecordingConflict()
}
