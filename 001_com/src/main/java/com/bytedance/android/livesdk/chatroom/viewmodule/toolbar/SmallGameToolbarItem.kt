/*
 * Starts a small interactive game from the toolbar after a chain of guards. onClick refuses with a
 * toast when filter effects or sticker effects are active, a draw-guess game or KTV is running, or
 * the game item is filtered. Only when every guard passes does it hand the data center and a
 * callback to the interact service under "small_game". The inner callback posts the game item into
 * the data center when the task starts, and shows a no-permission toast on a result. bindView must
 * set dataCenter before a click or callback uses it.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.view.View
import com.bytedance.android.live.broadcast.api.IBroadcastService
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInteractUtils
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.effect.api.EffectConstants
import com.bytedance.android.livesdk.R
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.liveinteract.api.PkTaskListener
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.ies.sdk.widgets.DataCenter

class SmallGameToolbarItem(val gameItem: InteractItem) : ToolbarListener.ToolbarViewListener {
    lateinit var dataCenter: DataCenter

    override fun onClick(view: View?) {
        val broadcastService = ServiceManager.getService(IBroadcastService::class.java)
        // If the broadcast service is missing, noFilter defaults to true and the check passes. A
        // non-empty filter list blocks the game.
        val noFilter = broadcastService?.run {
            composerManager().getEffectsByCategory(EffectConstants.FILTER_TYPE).isNullOrEmpty()
        } ?: true
        if (!noFilter) {
            ToastUtils.showToast(R.string.ttlive_toolbox_filter_disable_interact_game)
            return
        }
        // The same check for sticker effects; a missing service counts as no sticker.
        val noSticker = ServiceManager.getService(IBroadcastService::class.java)?.run {
            composerManager().getEffectsByCategory(EffectConstants.STICKER_PANEL_TITLE).isNullOrEmpty()
        } ?: true
        if (!noSticker){
            ToastUtils.showToast(R.string.ttlive_broadcast_sticker_disable_interact_game)
            return
        }
        // Comparing with true treats a missing service as not being in a draw-guess game.
        if (ServiceManager.getService(IBroadcastService::class.java)?.isInDrawGuessGame() == true){
            ToastUtils.showToast(R.string.ttlive_guess_picture_disable_toolbar)
            return
        }
        if (ServiceManager.getService(IBroadcastService::class.java)?.isInKtv() == true){
            ToastUtils.showToast(R.string.ttlive_broadcast_ktv_disable_other_games)
            return
        }
        if (GameInteractUtils.GameInteractFilter.isFiltered(gameItem)) {
            ToastUtils.showToast(R.string.ttlive_game_filter_interact_unavailable)
            return
        }
        // Each call builds a new callback, which reaches this item's gameItem and dataCenter
        // through the inner class.
        ServiceManager.getService(IInteractService::class.java)
                .handleInteractState(dataCenter, "small_game", SmallGameInteractCallback())
    }

    override fun bindView(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {
        // nothing
    }

    override fun onToolbarEvent(command: ToolbarCommand?) {
        // nothing
    }

    inner class SmallGameInteractCallback : PkTaskListener {
        override fun onTaskStarted() {
            dataCenter.put("cmd_wmini_game_item_start_up", this@SmallGameToolbarItem.gameItem)
        }

        override fun onTaskResult(code: Int) {
            // The same toast is shown whatever the result code is.
            ToastUtils.showToast(R.string.ttlive_interact_game_item_no_right_use)
        }
    }
}
