package com.bytedance.android.live.broadcast.api.game.interactgame

import android.content.Context
import com.bytedance.android.live.broadcast.api.model.InteractItem

/**
 * The room's interact game service (registered with ServiceManager): the game playing now and the
 * dialog that confirms leaving it.
 */
interface GameInviteApi {
    /** The interact game playing in the room, or null while none is. */
    val currentPlayingGame: InteractItem?

    /** The dialog asking to confirm leaving the game; its click listener hears the confirmation. */
    fun getGameExitConformDialog(context: Context): InteractGameView
}
