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

    /**
     * A game offered in a linked mic room: one whose entrances list the linked room (2); a game that
     * mixes its stream on the device also needs the client's own stream mixing ([isInfiniteRTC]).
     */
    @JvmStatic
    fun isSupportedInLinkMic(item: InteractItem, isInfiniteRTC: Boolean): Boolean =
        item.supportiveEntrance.contains(2) && (item.gameExtra?.need_local_mix_stream != true || isInfiniteRTC)

    /** Which games the anchor's toolbar may start as they are. */
    object GameInteractFilter {
        /** A game that a linked guest plays with the anchor (its live role 2) starts by an invite. */
        @JvmStatic
        fun isTwoPlayerGame(item: InteractItem): Boolean = item.gameExtra?.supportLiveRole == 2

        /** A game entry with no game part or no page to open cannot start here. */
        @JvmStatic
        fun isFiltered(item: InteractItem): Boolean = item.gameExtra?.schema.isNullOrEmpty()
    }
}
