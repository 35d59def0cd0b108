/*
 * Shows a live room in a floating window: it inflates the layout, wires the close, mute and back
 * buttons, and on each new room loads a background and builds a fresh player for it. The host
 * calls onFloatStart to tear down the previous session, then onFloatRoomBind with a room;
 * onFloatStop only clears the room. The constructor's mode splits behavior: mode 1 makes the
 * window draggable, makes taps on the video restore the full view, and polls every two seconds to
 * mute when the host app is playing. Mode 0 instead listens for screen-off and user-present events
 * to pause and resume tracking. Views are looked up once and kept by id, and a LiveStatsTracker
 * records plays, mutes, closes and durations.
 */
package com.bytedance.android.livesdk.floatview

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.bytedance.android.live.base.model.ImageModel
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.widget.HSImageView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostApp
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.chatroom.event.ChatroomActionEvent
import com.bytedance.android.livesdk.chatroom.helper.ImageLoader
import com.bytedance.android.livesdk.chatroom.view.AudioWaveView
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.model.AudioBgConfig
import com.bytedance.android.livesdk.player.widget.LivePlayerView
import com.bytedance.android.livesdk.rxbus.RxBus
import com.bytedance.android.livesdk.utils.AudioManagerUtils
import com.bytedance.android.livesdk.utils.BlurPostprocessor
import com.bytedance.android.livesdk.utils.ScreenObserver
import com.bytedance.android.livesdk.utils.rx.IntervalTicker
import com.bytedance.android.livesdk.widget.VHeadView
import com.bytedance.android.livesdkapi.depend.model.live.LiveMode
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.android.livesdkapi.view.ILivePlayerView
import com.bytedance.android.livesdkapi.view.PlayerOverlay
import com.bytedance.common.utility.Lists
import com.bytedance.common.utility.UIUtils
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.drawee.interfaces.DraweeController
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import java.util.HashMap
import java.util.concurrent.TimeUnit

class FloatWindowView(context: Context, mode: Int) : FrameLayout(context), RoomFloatListener,
    ScreenObserver.ScreenListener {

    /**
     * Created lazily by getCachedView; maps a view id to whatever findViewById returned for it.
     */
    private var viewCache: HashMap<Int, View?>? = null
    /**
     * Ticker subscription that checks host playback; created at most once per session in
     * onFloatRoomBind (mode 1) and disposed in onFloatStart.
     */
    private var playingCheckDisposable: Disposable? = null
    /**
     * Created in initView during init, so it is non-null for any call made after construction.
     */
    var statsTracker: LiveStatsTracker? = null

    /**
     * Disposed and cleared at the start of every session in onFloatStart.
     */
    private var disposable: Disposable? = null

    var playerView: ILivePlayerView? = null

    var room: Room? = null

    var displayState: Int = 0
    var sessionIndex: Int = 0
    private var mode = 1
    /**
     * 13dp converted to pixels; in mode 1 it becomes the video container's margin on all four
     * sides.
     */
    private val dragMargin = UIUtils.dip2Px(context, 13.0f).toInt()

    /**
     * Passed to every player that PlayerSetupRunnable creates.
     */
    val playerListener: ILivePlayerView.PlayerListener = object : ILivePlayerView.PlayerListener {
        override fun onPrepared() {

        }

        override fun onPlaying() {

        }

        override fun onPlayComplete() {

        }

        override fun onError() {

        }

    }

    private var containContext: PlayerOverlay.Host? = null
    var listener: FloatViewListener? = null

    /**
     * Only set in mode 0, started on the first room bind and stopped in onFloatStart.
     */
    private var screenObserver: ScreenObserver? = null

    /**
     * The mode must be stored before the mode checks below and before initView reads it.
     */
    init {
        this.mode = mode

        LayoutInflater.from(context).inflate(R.layout.ttlive_float_window, this)

        val uri: Uri = Uri.parse("http://static.example/obj/live-android/big_party_radio_effect.webp")
        // Builds an auto-playing animated image controller for the radio effect view from a fixed
        // remote URI.
        val animController: DraweeController = Fresco.newDraweeControllerBuilder()
            .setUri(uri)
            .setAutoPlayAnimations(true)
            .build()

        (getCachedView(R.id.float_radio_effect) as HSImageView).controller = animController
        // Closing by the user logs with false; the countdown close in EndCountdownConsumer logs
        // with true.
        getCachedView(R.id.float_close).setOnClickListener {
            statsTracker?.logClose(false)
            listener?.onFloatViewClose()
        }
        // The button's selected state means muted, so each tap flips it and then applies the new
        // state to the player and the tracker.
        getCachedView(R.id.float_mute).setOnClickListener {
            getCachedView(R.id.float_mute).isSelected = !getCachedView(R.id.float_mute).isSelected
            if (getCachedView(R.id.float_mute).isSelected) {
                playerView?.setMute(true)
            } else {
                // Audio focus is requested before unmuting so that playback resumes with focus
                // held; muting needs no focus.
                AudioManagerUtils.requestAudioFocus()
                playerView?.setMute(false)
            }
            if (getCachedView(R.id.float_mute).isSelected) {
                // markMuteStart opens a mute interval that endMute closes, either on unmute or
                // when onFloatStart ends the session.
                statsTracker?.markMuteStart()
                statsTracker?.logMute()
            } else {
                statsTracker?.endMute()
                statsTracker?.logUnmute()
            }
        }
        getCachedView(R.id.float_back_to_live).setOnClickListener {
            listener?.onFloatViewRestore()
            statsTracker?.logBackToApp()
        }
        if (this.mode == 1) {
            getCachedView(R.id.float_container).setOnClickListener {
                listener?.onFloatViewRestore()
                MiniWindowLogger.instance.sendReturnFull("in", statsTracker?.enterFrom)
            }
            // Copies the drag container's layout params, adds the 13dp margins and applies the
            // result to the video container.
            val dragRelativeLayout = getCachedView(R.id.float_drag_container) as DragRelativeLayout
            val params = FrameLayout.LayoutParams(dragRelativeLayout.layoutParams as FrameLayout.LayoutParams)
            params.setMargins(dragMargin, dragMargin, dragMargin, dragMargin)
            val container = getCachedView(R.id.float_container) as FrameLayout
            container.layoutParams = params

        }

        initView()

    }

    private fun initView() {
        (getCachedView(R.id.float_drag_container) as DragRelativeLayout).isDraggable = mode == 1
        statsTracker = LiveStatsTracker(mode)
    }

    /**
     * Feeds the wave view a fixed sample set and starts it; it is made non-clickable so the view
     * does not consume taps itself.
     */
    private fun initAudioWave() {
        val config = shortArrayOf(100, 500, 5000, -5000, -500, -100, 0)
        (getCachedView(R.id.float_audio_wave_view) as AudioWaveView).setDataSource(config)
        (getCachedView(R.id.float_audio_wave_view) as AudioWaveView).start()
        (getCachedView(R.id.float_audio_wave_view) as AudioWaveView).isClickable = false
    }

    /**
     * The first call for an id runs findViewById and stores the result; later calls return the
     * stored view. If the id is not found, null is stored, the lookup repeats on each call, and
     * the final !! throws.
     */
    fun getCachedView(id: Int): View {
        if (viewCache == null) {
            viewCache = HashMap()
        }
        var view: View? = viewCache!![id]
        if (view == null) {
            view = findViewById(id)
            viewCache!![id] = view
        }

        return view!!
    }

    /**
     * Ends the previous session before a new one: subscriptions and the screen observer stop, the
     * player is stopped and released, and the views go back to their defaults.
     */
    override fun onFloatStart() {
        disposable?.dispose()
        disposable = null

        playingCheckDisposable?.dispose()
        playingCheckDisposable = null
        screenObserver?.stopObserver()
        screenObserver = null
        room = null
        playerView?.stop(true)
        playerView?.release()
        playerView = null

        resetViews()

        // Duration and the open mute interval are logged before reset so they belong to the
        // session that is ending.
        statsTracker?.logLiveDuration()
        statsTracker?.endMute()
        statsTracker?.reset()
        sessionIndex = 0
        displayState = 0
    }

    /**
     * Restores the default video layout: video visible, audio and end panels hidden, and mute
     * shown but not selected.
     */
    private fun resetViews() {
        getCachedView(R.id.float_audio_link_container).visibility = View.GONE
        getCachedView(R.id.float_video_view_container).visibility = View.VISIBLE
        getCachedView(R.id.float_audio_wave_view).visibility = View.GONE
        getCachedView(R.id.float_end_view_container).visibility = View.GONE
        getCachedView(R.id.float_mute).visibility = View.VISIBLE
        getCachedView(R.id.flaot_edge).visibility = View.GONE
        getCachedView(R.id.float_mute).isSelected = false
        (getCachedView(R.id.float_audio_wave_view) as AudioWaveView).reset()
    }

    /**
     * Binding the room that is already shown does not rebuild the player; only the audio wave is
     * restarted for an audio link-mic room. Any other room replaces the player, background and
     * panels.
     */
    override fun onFloatRoomBind(room: Room) {
        if (mode == 0 && screenObserver == null) {
            screenObserver = ScreenObserver(context)
            screenObserver?.startObserver(this)
        }

        if (mode == 1) {
            // The null check keeps repeated binds from stacking extra tickers; onFloatStart clears
            // it for the next session.
            if (playingCheckDisposable == null) {
                playingCheckDisposable = IntervalTicker.interval(
                    2000,
                    TimeUnit.MILLISECONDS
                )
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(HostPlayingConsumer(), ErrorConsumer)
            }
        }

        var sameRoom = false

        this.room?.let {
            if (it.id == room?.id) {
                sameRoom = true
                if (it.getStreamType() === LiveMode.AUDIO && it.isWithLinkMic) {
                    initAudioWave()
                }
            }
        }

        if (!sameRoom) {
            this.room = room
            RxBus.getInstance().post(ChatroomActionEvent(32))
            // The container is shrunk to 1x1 and the player is built in a posted runnable, so
            // setup runs after the current layout pass rather than inside this call.
            val containerParams = getCachedView(R.id.float_container).layoutParams
            containerParams.width = 1
            containerParams.height = 1
            getCachedView(R.id.float_container).post(PlayerSetupRunnable())
            // A new room always starts unmuted in the UI; the new player is not muted here either.
            getCachedView(R.id.float_mute).isSelected = false

            // Audio rooms show a configured background chosen by author id, falling back to 0 when
            // there is no author. They show either the wave (link-mic) or the anchor's avatar and
            // name.
            if (this.room?.getStreamType() === LiveMode.AUDIO) {
                getCachedView(R.id.float_background_view).visibility = View.VISIBLE

                if (this.room != null && this.room!!.isWithLinkMic) {
                    getCachedView(R.id.float_audio_link_container).visibility = View.GONE
                    getCachedView(R.id.float_audio_wave_view).visibility = View.VISIBLE
                    initAudioWave()
                } else {
                    getCachedView(R.id.float_audio_link_container).visibility = View.VISIBLE
                    getCachedView(R.id.float_audio_wave_view).visibility = View.GONE
                    ImageLoader.loadAvatar(getCachedView(R.id.float_audio_avatar_view) as VHeadView, room?.owner?.avatarThumb, R.drawable.hsl_ic_default_avatar_oval)
                    (getCachedView(R.id.float_anchor_name) as TextView).text = room?.owner?.nickName
                }

                ImageLoader.loadImage(
                    getCachedView(R.id.float_background_view) as HSImageView, AudioBgConfig.getBgImage(
                        LiveSettingKeys.LIVE_AUDIO_LIVE_BG.value,
                        this.room?.author()?.id ?: 0L
                    )
                )
            } else {
                getCachedView(R.id.float_background_view).visibility = View.GONE
                // Screen width over height, passed to the blur so the blurred image matches the
                // screen shape.
                val bgAspectRatio =
                    UIUtils.getScreenWidth(context).toFloat() / UIUtils.getScreenHeight(context)
                val urlList = room?.owner?.avatarThumb?.urls
                if (Lists.notEmpty(urlList)) {
                    ImageLoader.loadImage(
                        getCachedView(R.id.float_background_view) as HSImageView, ImageModel(null, urlList),
                        BlurPostprocessor(2, bgAspectRatio, null)
                    )
                } else {
                    val url = "res://" + context.packageName + "/" + R.drawable.ttlive_default_bg
                    ImageLoader.loadImage(
                        getCachedView(R.id.float_background_view) as HSImageView, url, BlurPostprocessor(
                            5, bgAspectRatio, null
                        )
                    )
                }

                getCachedView(R.id.float_audio_wave_view).visibility = View.GONE
            }

            // The listener and stats see a show and play only for a new room, not for a re-bind of
            // the same room.
            listener?.onFloatViewShow()
            statsTracker?.logPlay()
            statsTracker?.markPlayStart()
        }
    }

    /**
     * Clears only the room; the player, ticker and observer stay until the next onFloatStart.
     */
    override fun onFloatStop() {
        room = null
    }

    fun pauseTracking() {
        statsTracker?.pause()
    }

    fun resumeTracking() {
        statsTracker?.resume()
    }

    fun onCloseRequested() {
        RxBus.getInstance().post(ChatroomActionEvent(33))
    }

    override fun onScreenOff() {

        statsTracker?.pause()
    }

    override fun onUserPresent() {

        statsTracker?.resume()
    }

    fun getContainContext(): PlayerOverlay.Host? {
        return containContext
    }

    fun getVideoContainer(): FrameLayout {
        return getCachedView(R.id.float_container) as FrameLayout
    }

    /**
     * Returns early if the room was cleared by onFloatStop or onFloatStart before the post ran.
     * Otherwise it releases any existing player and attaches a new one, then sets the room's
     * stream data, prepares and plays.
     */
    private inner class PlayerSetupRunnable : Runnable {
        override fun run() {
            if (room == null) return
            playerView?.stop(true)
            playerView?.release()
            playerView = LivePlayerView(
                context,
                1L, 1L
            )

            playerView?.attachTo(getCachedView(R.id.float_video_view_container) as RelativeLayout)
            playerView?.setPlayerListener(playerListener)
            playerView?.setStreamData(room?.multiStreamData, room?.multiStreamDefaultQualitySdkKey, room?.streamType)
            playerView?.prepare()
            playerView?.play()
        }
    }

    /**
     * Runs on each two-second tick; it only calls setMute(true), so unmuting is left to the mute
     * button.
     */
    private inner class HostPlayingConsumer : Consumer<Long> {
        override fun accept(aLong: Long?) {
            val isPlaying = ServiceManager.getService(IHostApp::class.java).isHostPlaying
            if (isPlaying) {
                playerView?.setMute(true)
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        // Forwarded only when the configuration is non-null.
        newConfig?.let { listener?.onFloatViewConfigChanged(it) }
    }

    fun setContainContext(containContext: PlayerOverlay.Host) {
        this.containContext = containContext
        // The tracker records the host's title as the entry source used in later logs.
        statsTracker?.enterFrom = containContext.getTitle()
    }

    fun setFloatViewListener(listener: FloatViewListener?) {
        this.listener = listener
    }
}

/**
 * On each tick it shows the seconds left as endTime minus the tick minus 1; for example, with
 * endTime 5, tick 4 gives 0, which shows 0 and closes the window, logging the close with true.
 */
class EndCountdownConsumer (private val owner: FloatWindowView, private val endTime: Long) :
    Consumer<Long> {
    override fun accept(aLong: Long) {
        (owner.getCachedView(R.id.float_end_count_down) as TextView).text = ResourceUtils.getString(R.string.ttlive_finishing_in, endTime - aLong - 1L)
        if (endTime - aLong - 1L == 0L) {
            owner.statsTracker?.logClose(true)
            owner.listener?.onFloatViewClose()
        }
    }
}

/**
 * Error handler for the playback-check ticker; it receives the throwable and does nothing with it.
 */
private object ErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
