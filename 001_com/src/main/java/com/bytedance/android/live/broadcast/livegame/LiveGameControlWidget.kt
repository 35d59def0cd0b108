package com.bytedance.android.live.broadcast.livegame

import android.media.MediaPlayer
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Observer
import com.bef.effectsdk.game.BEFGameView
import com.bytedance.android.live.broadcast.R
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.broadcast.api.audio.AudioConfig
import com.bytedance.android.live.broadcast.api.model.BroadcastGameClick
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.broadcast.choosemusic.ChooseMusicDialogFragment
import com.bytedance.android.live.broadcast.livegame.base.EffectGameEngine
import com.bytedance.android.live.broadcast.livegame.view.LiveGameView
import com.bytedance.android.live.broadcast.model.LiveMusicState
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdkapi.depend.model.Sticker
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/**
 * The broadcast screen's effect game: a network game that the anchor starts from the toolbar
 * ("cmd_broadcast_game_click") plays in the effect engine's game view (a stand-in, see stubs/) over
 * the screen, its sound on the stream through [audioConfig], while the module's service tells that a
 * game runs. The game's view may stop it (its message 45: 1 pauses, 0 plays on, in a new view); the
 * game's end ("cmd_broadcast_game_finish") takes it away. A music game's song list plays the song
 * picked to try ("cmd_broadcast_game_music_control": START, STOP; PLAY_END back to the list once it
 * ends), and the game starts with the song and beat chosen ("cmd_broadcast_music_game_start").
 */
class LiveGameControlWidget(
    private val audioConfig: AudioConfig,
    private val roomId: Long,
    private val fragmentManager: FragmentManager?
) : LiveRecyclableWidget(), Observer<KVData> {
    /** The game being played, or null. */
    var game: InteractItem? = null
        private set
    var gameView: LiveGameView? = null
        private set
    val engine = Engine()
    /** The song tried from the music game's list, playing. */
    var preview: MediaPlayer? = null
        private set

    override fun getLayoutId(): Int = R.layout.ttlive_widget_live_game

    override fun onLoad(vararg args: Any?) {
        dataCenter.observe("cmd_broadcast_game_click", this)
        dataCenter.observe("cmd_broadcast_game_finish", this)
        dataCenter.observe("cmd_broadcast_game_music_control", this)
        dataCenter.observe("cmd_broadcast_music_game_start", this)
    }

    override fun onUnload() {
        dataCenter.removeObserver(this)
        endGame()
    }

    override fun onChanged(kvData: KVData?) {
        when (kvData?.key) {
            "cmd_broadcast_game_click" -> kvData.getData<BroadcastGameClick>()?.let { startGame(it.interactItem) }
            "cmd_broadcast_game_finish" -> endGame()
            "cmd_broadcast_game_music_control" -> kvData.getData<LiveGameMusicControl>()?.let { controlPreview(it) }
            "cmd_broadcast_music_game_start" -> kvData.getData<Pair<LiveMusicState, LiveMusicState?>>()?.let {
                stopPreview()
                // the effect engine plays the game to the song's beat
                gameView?.gameView?.setMusic(it.first.artist, it.second?.artist)
            }
        }
    }

    /** Plays the song picked to try (its file downloaded to its artist path) or stops it. */
    private fun controlPreview(control: LiveGameMusicControl) {
        if (control.operation == LiveGameMusicControl.Operation.PLAY_END) return
        stopPreview()
        val song = control.musicPair?.first
        if (control.operation != LiveGameMusicControl.Operation.START || song == null) return
        val player = MediaPlayer()
        preview = player
        player.setOnCompletionListener { endPreview() }
        try {
            player.setDataSource(song.artist)
            player.prepare()
            player.start()
        } catch (e: Exception) {
            endPreview()
        }
    }

    /**
     * The song tried has ended: its row in the list shows it, told after the START that asked for it has
     * been taken (a device's player tells its error later), so a song refused at once leaves no row playing.
     */
    private fun endPreview() {
        stopPreview()
        Handler(Looper.getMainLooper()).post {
            dataCenter.put("cmd_broadcast_game_music_control", LiveGameMusicControl(LiveGameMusicControl.Operation.PLAY_END))
        }
    }

    private fun stopPreview() {
        preview?.release()
        preview = null
    }

    /** Shows the game's view over the screen and starts the game (another one running ends first). */
    fun startGame(item: InteractItem) {
        endGame()
        game = item
        showGameView()
        contentView.findViewById<TextView>(R.id.live_game_name).text = item.name
        contentView.visibility = View.VISIBLE
        engine.resume()
        val musicEffect = item.gameExtra?.musicEffectId ?: 0L
        if (musicEffect != 0L && fragmentManager != null) {
            val songs = ChooseMusicDialogFragment()
            songs.arguments = Bundle().apply {
                putLong("key_room_id", roomId)
                putLong("key_effect_id", musicEffect)
                putBoolean("key_is_vertical", dataCenter.get("data_is_portrait", true))
            }
            songs.dataCenter = dataCenter
            songs.show(fragmentManager, "choose_music")
        }
    }

    private fun showGameView() {
        val view = LiveGameView(context, contentView.findViewById<ViewGroup>(R.id.live_game_view_container))
        view.engine = engine
        view.gameView = BEFGameView(context).also {
            it.addMessageListener(view.messageListener)
            view.containerView.addView(it)
        }
        gameView = view
    }

    /** Takes the game's view away and stops the game. */
    fun endGame() {
        stopPreview()
        if (game == null) {
            return
        }
        gameView?.destroyGame()
        gameView?.handler?.removeCallbacksAndMessages(null)
        gameView = null
        engine.finish()
        game = null
        contentView?.visibility = View.GONE
    }

    /**
     * The game's run on the broadcast: playing, its sound is on the stream and the module's service
     * tells that a game runs. The effect engine that draws the game's stickers and takes its commands
     * is a stand-in, so those reach no engine here.
     */
    inner class Engine : EffectGameEngine {
        private var playing = false

        override fun showSticker(sticker: Sticker, reward: InteractItem, params: Map<String, Any>) {
        }

        override fun handleCommand(command: String) {
        }

        override fun onStateChanged(success: Boolean, resultCode: Int, errorMsg: String?) {
        }

        override fun isPlaying(): Boolean = playing

        override fun pause() {
            setPlaying(false)
        }

        /** Plays on; a game whose view was taken away gets a new one. */
        override fun resume() {
            if (game != null && gameView?.gameView == null) {
                showGameView()
            }
            setPlaying(true)
        }

        override fun release() {
            setPlaying(false)
        }

        override fun finish() {
            setPlaying(false)
        }

        private fun setPlaying(playing: Boolean) {
            if (this.playing == playing) {
                return
            }
            this.playing = playing
            if (playing) audioConfig.start() else audioConfig.stop()
            ServiceManager.getService(IBroadcastService::class.java)?.setPlayingGame(playing)
        }
    }
}
