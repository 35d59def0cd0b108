package com.bytedance.android.livesdkapi.view

import android.widget.RelativeLayout

/**
 * A room's stream in a view of its own (the float window's small player): given the room's stream
 * data, it prepares, plays, mutes, stops and lets go, telling its listener how it goes.
 */
interface ILivePlayerView {
    interface PlayerListener {
        fun onPrepared()

        fun onPlaying()

        fun onPlayComplete()

        fun onError()
    }

    fun attachTo(container: RelativeLayout)

    fun setPlayerListener(listener: PlayerListener?)

    /** The room's streams (their JSON), the quality to start with and the room's stream type. */
    fun setStreamData(streamData: String?, defaultQualitySdkKey: String?, streamType: Int?)

    fun prepare()

    fun play()

    fun setMute(mute: Boolean)

    fun stop(keepLastFrame: Boolean)

    fun release()
}
