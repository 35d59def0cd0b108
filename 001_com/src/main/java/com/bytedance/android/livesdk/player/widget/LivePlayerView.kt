package com.bytedance.android.livesdk.player.widget

import com.bytedance.android.live.livepullstream.api.PullStreamService
import com.bytedance.android.live.room.PlayController
import com.bytedance.android.live.service.ServiceManager
import android.content.Context
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.bytedance.android.livesdkapi.view.ILivePlayerView

/**
 * The small player of a room's stream. No video engine runs in this build, so the view keeps the
 * player's state (prepared, playing, muted) and tells its listener, but decodes and shows no
 * frames. roomId and userId name whose stream it plays.
 */
class LivePlayerView(context: Context, val roomId: Long, val userId: Long) : FrameLayout(context), ILivePlayerView, PlayController {
    private var listener: ILivePlayerView.PlayerListener? = null
    var streamData: String? = null
        private set
    var defaultQualitySdkKey: String? = null
        private set
    var streamType: Int = 0
        private set
    var isPrepared = false
        private set
    var isPlaying = false
        private set
    var isMute = false
        private set

    override fun attachTo(container: RelativeLayout) {
        (parent as? ViewGroup)?.removeView(this)
        container.addView(this, RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT))
    }

    override fun setPlayerListener(listener: ILivePlayerView.PlayerListener?) {
        this.listener = listener
    }

    override fun setStreamData(streamData: String?, defaultQualitySdkKey: String?, streamType: Int?) {
        this.streamData = streamData
        this.defaultQualitySdkKey = defaultQualitySdkKey
        this.streamType = streamType ?: 0
    }

    /** A room without stream data can't play: the listener hears an error. */
    override fun prepare() {
        ServiceManager.getService(PullStreamService::class.java)?.livePlayControllerManager?.register(roomId, userId, this)
        if (streamData.isNullOrEmpty()) {
            isPrepared = false
            listener?.onError()
            return
        }
        isPrepared = true
        listener?.onPrepared()
    }

    override fun play() {
        if (!isPrepared || isPlaying) return
        isPlaying = true
        listener?.onPlaying()
    }

    override fun resume() {
        play()
    }

    override fun setMute(mute: Boolean) {
        isMute = mute
    }

    override fun stop(keepLastFrame: Boolean) {
        if (!isPlaying) return
        isPlaying = false
        listener?.onPlayComplete()
    }

    override fun release() {
        isPlaying = false
        isPrepared = false
        listener = null
        (parent as? ViewGroup)?.removeView(this)
    }
}
