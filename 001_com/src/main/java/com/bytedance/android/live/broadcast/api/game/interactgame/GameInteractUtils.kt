package com.bytedance.android.live.broadcast.api.game.interactgame

import com.bytedance.android.live.broadcast.api.model.InteractItem
import com.bytedance.ies.sdk.widgets.DataCenter

/** Rules of the interactive games that the anchor's room offers. */
object GameInteractUtils {
    /** An invite to the game [interactId] can be taken only where the room's game list offers it. */
    @JvmStatic
    fun canInvite(interactId: Long, dataCenter: DataCenter?): Boolean {
        val games = dataCenter?.get<List<InteractItem>?>("data_broadcast_game_list", null) ?: return false
        return games.any { it.interactId == interactId }
    }
}
