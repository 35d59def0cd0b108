package com.bytedance.android.livesdk.wminigame

import android.content.Context
import android.media.AudioManager
import android.os.Handler
import android.os.Looper
import android.view.SurfaceView
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostPlugin
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.event.LiveKeyEvent
import com.bytedance.ies.sdk.widgets.KVData
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget
import com.lanrotec.wgame.CommentConfig
import com.lanrotec.wgame.Page
import com.lanrotec.wgame.StateListener
import com.ss.avframework.livestreamv2.core.LiveCore
import io.reactivex.disposables.Disposable
import java.lang.ref.WeakReference

/**
 * The anchor's mini game: a game item posted under "cmd_wmini_game_item_start_up" (the toolbar's game
 * button) is installed as a host plugin, then runs in this widget's surface, bound to the live core's
 * game engine; once the game draws, the live picture shrinks into a corner. The volume keys go to the
 * game while it runs; the game's exit or "cmd_interact_game_exit" stops it.
 */
class WMiniGameControlWidget(
    private val liveCore: LiveCore,
    private val liveSurface: SurfaceView?
) : LiveRecyclableWidget(), Observer<KVData> {

    /** A game the anchor started: its toolbar item and the page the runtime runs. */
    class MiniGame(val item: InteractItem, val page: CommentConfig)

    var roomId: Long = 0
    var isDestroyed = false
    var isGameRunning = false
    var currentGame: MiniGame? = null
    var surfaceController: GameSurfaceController? = null
    /** The host's listener of the game's show, hide and update. */
    var gameStateListener: StateListener? = null
    private var runningPage: Page? = null
    private var keyEvents: Disposable? = null
    private val handler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int = R.layout.ttlive_widget_wmini_game

    override fun onLoad(args: Array<out Any>?) {
        isDestroyed = false
        roomId = dataCenter?.get("data_room_id", 0L) ?: 0L
        dataCenter?.observe("cmd_wmini_game_item_start_up", this)
        dataCenter?.observe("cmd_interact_game_exit", this)
        keyEvents = EventBus.get().register(LiveKeyEvent::class.java).subscribe(StatusEventConsumer(this), ErrorNoOpConsumer)
        contentView?.visibility = View.GONE
    }

    override fun onUnload() {
        stopGame(false)
        isDestroyed = true
        dataCenter?.removeObserver(this)
        keyEvents?.dispose()
        handler.removeCallbacksAndMessages(null)
    }

    override fun onChanged(data: KVData?) {
        when (data?.key) {
            "cmd_wmini_game_item_start_up" -> {
                val item = data.getData<InteractItem>() ?: return
                val gameId = item.gameExtra?.game_id ?: 0L
                currentGame = MiniGame(item, CommentConfig(gameId, item.name, item.gameExtra?.schema))
                installAndStart(gameId)
            }
            "cmd_interact_game_exit" -> stopGame(false)
        }
    }

    /** The game runs as a host plugin: installed first, then started by PluginLoadListener. */
    private fun installAndStart(gameId: Long) {
        val plugin = ServiceManager.getService(IHostPlugin::class.java)
        if (plugin == null) {
            startGame(currentGame, gameId, true, false)
            return
        }
        plugin.checkInstall(context, PLUGIN_PACKAGE, "wmini_game", PluginLoadListener(this, gameId))
    }

    /**
     * Runs the game once its plugin is there ([success]); [fromPlugin] tells that the answer came from
     * the plugin install.
     */
    fun startGame(game: MiniGame?, gameId: Long, success: Boolean, fromPlugin: Boolean) {
        if (game == null || game.page.gameId != gameId) {
            return
        }
        if (!success) {
            LiveLogger.log(TAG, "game $gameId not started: its plugin did not install (from plugin: $fromPlugin)")
            currentGame = null
            return
        }
        if (isGameRunning) {
            stopGame(false)
            currentGame = game
        }
        contentView?.visibility = View.VISIBLE
        val display = findViewById<SurfaceView>(R.id.wmini_game_surface)
        surfaceController = GameSurfaceController(liveCore, WeakReference(display), liveSurface?.let { WeakReference(it) }).also {
            it.bindDisplay()
            it.showSurface()
        }
        isGameRunning = true
        ServiceManager.getService(GameInviteApi::class.java)?.currentPlayingGame = game.item
        dataCenter?.put("data_is_playing_network_game", true)
        handler.post(ShowGameRunnable(this))
        runningPage = Page(game.page, GameLogger(), GameEventListener(this)).also { it.start() }
    }

    /** Ends the game; [fromGame] when the game itself exited. */
    fun stopGame(fromGame: Boolean) {
        if (!isGameRunning) {
            return
        }
        isGameRunning = false
        val page = runningPage
        runningPage = null
        if (!fromGame) {
            page?.exit()
        }
        surfaceController?.hideSurface()
        surfaceController = null
        handler.post(HideGameRunnable(this))
        dataCenter?.put("data_is_playing_network_game", false)
        ServiceManager.getService(GameInviteApi::class.java)?.currentPlayingGame = null
        contentView?.visibility = View.GONE
        currentGame = null
    }

    /** The volume keys set the game's sound while it runs. */
    fun handleVolumeKey(up: Boolean) {
        val audio = context?.getSystemService(Context.AUDIO_SERVICE) as AudioManager? ?: return
        audio.adjustStreamVolume(AudioManager.STREAM_MUSIC,
            if (up) AudioManager.ADJUST_RAISE else AudioManager.ADJUST_LOWER, 0)
        handler.post(UpdateRunnable(this))
    }

    /** Tells the host's listener that the running game changed. */
    fun update() {
        val game = currentGame ?: return
        gameStateListener?.onUpdate(game.page)
    }

    companion object {
        private const val TAG = "WMiniGameControlWidget"
        const val PLUGIN_PACKAGE = "com.bytedance.android.wminigame"
    }
}
