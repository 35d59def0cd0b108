/*
 * Serves as the toolbar behavior for a game button and shows either an interactive game dialog or
 * an older broadcast game flow. bindView sets the tips dot and subscribes to the dialog-dismiss
 * command. onClick rejects the click when a game sticker is active, in draw-and-guess, in KTV, or
 * for a two-player game outside pkState 1. Otherwise it hands the work to the interact service,
 * whose callback opens the dialog or posts the old-game commands. The open dialog is kept in
 * gameDialog until the dismiss command resets and clears it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.content.Context
import android.view.View
import androidx.lifecycle.Observer
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInteractUtils
import com.bytedance.android.live.broadcast.api.model.BroadcastGameClick
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.liveinteract.api.PkTaskListener
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.game2.GameInteractHelper
import com.bytedance.android.live.effect.api.LiveEffectManager
import com.bytedance.android.live.effect.model.StickerModel
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.ies.sdk.widgets.KVData

class ToolbarLiveEffectGameBehavior(private val context: Context,
                                    private val isNetworkGame: Boolean,
                                    private val gameItem: InteractItem?) : Observer<KVData>, ToolbarListener.ToolbarViewListener {
    private lateinit var dataCenter: DataCenter
    /**
     * Set only by the network-game path of the callback and cleared on "cmd_dismiss_dialog_end",
     * so at most one dialog is held at a time.
     */
    private var gameDialog: GameInteractHelper? = null

    override fun bindView(view: View, dataCenter: DataCenter) {
        // Only non-network games show the tips dot. INVISIBLE rather than GONE keeps its layout
        // space when the tips flag is off.
        if (!isNetworkGame) {
            val dot = view.findViewById<View>(2131173302)
            val isGameTipsShow = LivePluginProperties.DOUYIN_GAME_TIPS_SHOW.value
            if (isGameTipsShow) {
                UIUtils.setViewVisibility(dot, View.VISIBLE)
            } else {
                UIUtils.setViewVisibility(dot, View.INVISIBLE)
            }
        }
        this.dataCenter = dataCenter
        this.dataCenter.observe("cmd_dismiss_dialog_end", this)
    }

    override fun onToolbarEvent(event: ToolbarCommand?) {
    }

    /**
     * Removes the observer from the DataCenter passed in, which should be the one given to
     * bindView.
     */
    override fun unbindView(view: View, dataCenter: DataCenter) {
        dataCenter.removeObserver(this)
    }

    override fun onChanged(kvData: KVData?) {
        // Returns quietly when kvData or its key is null.
        when (kvData?.key ?: return) {
            "cmd_dismiss_dialog_end" -> {
                gameDialog?.reset()
                gameDialog = null
            }
        }
    }

    override fun onClick(v: View) {
        val broadcastService = ServiceManager.getService(IBroadcastService::class.java)
        // If the service lookup gives null, the sticker check is skipped and the later checks
        // still run.
        if (broadcastService != null) {
            // Only the first active sticker is checked for being a game
            val sticker: StickerModel? = broadcastService.composerManager().getEffectsByCategory(LiveEffectManager.instance.getPanelTitles().getStickerPanelTitle()).firstOrNull()
            if (sticker != null && sticker.game) {
                ToastUtils.showToast(2131571220)
                return
            }
        }
        if (ServiceManager.getService(IBroadcastService::class.java).isInDrawGuessGame) {
            ToastUtils.showToast(2131570632)
            return
        }
        if (ServiceManager.getService(IBroadcastService::class.java).isInKtv) {
            ToastUtils.showToast(2131570669)
            return
        }

        // Two-player games never reach handleInteractState. They either post the intro invite or
        // show a toast, and then return.
        if (gameItem != null && GameInteractUtils.GameInteractFilter.isTwoPlayerGame(gameItem)) {
            if (ServiceManager.getService(IInteractService::class.java).pkState == 1) {
                dataCenter.put("cmd_interact_two_player_game_startup_invite_show_intro", gameItem)
            } else {
                ToastUtils.showToast(2131570687)
            }
            return
        }

        // The real opening happens in the callback's onTaskStarted, while onTaskResult only shows
        // a toast.
        ServiceManager.getService(IInteractService::class.java).handleInteractState(dataCenter, "small_game", GameInteractCallback(this, v))
    }

    private class GameInteractCallback(private val behavior: ToolbarLiveEffectGameBehavior, private val view: View) : PkTaskListener {
        override fun onTaskStarted() {
            UIUtils.setViewVisibility(view.findViewById(2131177514), View.GONE)
            // On the network path nothing happens when gameItem is null. The dialog is stored so
            // the dismiss command can reset it later.
            if (behavior.isNetworkGame) {
                behavior.gameItem?.let {
                    // The GameClickRunnable is what the dialog runs to start the game, and `it` is
                    // gameItem already checked for null.
                    val dialog = GameInteractHelper(behavior.context, behavior.gameItem, behavior.dataCenter, null, null, null, GameClickRunnable(it, this))
                    dialog.show()
                    behavior.gameDialog = dialog
                }
            } else {
                // Turning the tips flag off makes the next bindView leave the dot INVISIBLE.
                val field = LivePluginProperties.DOUYIN_GAME_TIPS_SHOW
                field.value = false

                behavior.dataCenter.put("data_eyes_blinked_game_item", behavior.gameItem)
                behavior.dataCenter.put("cmd_old_broadcast_game_click", 0)
                behavior.dataCenter.put("cmd_update_income_dot", 0)
                behavior.dataCenter.put("data_is_playing_network_game", false)
            }
        }

        override fun onTaskResult(result: Int) {
            ToastUtils.showToast(2131570682)
        }

        /**
         * Posts the chosen item as a BroadcastGameClick and then marks a network game as playing.
         * This mirrors the false value written on the non-network path.
         */
        private class GameClickRunnable(private val interactItem: InteractItem, private val callback: GameInteractCallback) : Runnable {
            override fun run() {
                callback.behavior.dataCenter.put("cmd_broadcast_game_click", BroadcastGameClick(interactItem))
                callback.behavior.dataCenter.put("data_is_playing_network_game", true)
            }
        }
    }
}
