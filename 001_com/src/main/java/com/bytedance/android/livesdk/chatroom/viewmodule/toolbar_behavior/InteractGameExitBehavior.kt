/*
 * Lets a toolbar button leave the interactive game that the GameInviteApi service reports as
 * playing. A click opens that service's exit confirmation dialog, and confirming puts the playing
 * item into the DataCenter under "cmd_interact_game_exit". The DataCenter is held only between
 * bindView and unbindView.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.view.View
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi
import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.ies.sdk.widgets.DataCenter

class InteractGameExitBehavior : ToolbarListener.ToolbarViewListener {
    /**
     * Set in bindView and cleared in unbindView, so a confirmation that arrives after unbinding
     * posts nothing.
     */
    var dataCenter: DataCenter? = null
    override fun bindView(view: View, dataCenter: DataCenter) {
        this.dataCenter = dataCenter
    }

    override fun unbindView(view: View, center: DataCenter) {
        dataCenter = null
    }

    override fun onToolbarEvent(command: ToolbarCommand) {
    }

    override fun onClick(view: View) {
        val currentPlayingGame = ServiceManager.getService(GameInviteApi::class.java).currentPlayingGame
        // When no game is playing, the click does nothing and no dialog appears.
        if (currentPlayingGame != null) {
            val interactGameView = ServiceManager.getService(
                GameInviteApi::class.java
            ).getGameExitConformDialog(view.context)
            // The listener captures the game found at click time, so confirming exits that game
            // even if the current game changes while the dialog is open.
            interactGameView.setOnClickListener(GameExitClickListener(currentPlayingGame, this, view))
            interactGameView.show()
        }
    }

    class GameExitClickListener(
        private val item: InteractItem,
        private val behavior: InteractGameExitBehavior,
        private val view: View
    ) : View.OnClickListener {
        override fun onClick(view: View) {
            behavior.dataCenter?.put("cmd_interact_game_exit", item)
        }
    }
}
