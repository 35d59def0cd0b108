package com.bytedance.android.live.broadcast.api.game.interactgame

import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Tracks the interactive-game invite requests: a sent invite, its cancel and the reply to a
 * received one, each with the invite and game ids and the result code (0 success, the server's
 * error code, or -1 for any other failure).
 */
class InviteTracker private constructor() {

    fun trackInvite(inviteId: Long, gameId: Long, from: String?, code: Int) =
        send("interact_game_invite", inviteId, gameId, from, code)

    fun trackCancel(inviteId: Long, gameId: Long, from: String?, code: Int) =
        send("interact_game_invite_cancel", inviteId, gameId, from, code)

    fun trackAction(inviteId: Long, gameId: Long, code: Int) =
        send("interact_game_invite_reply", inviteId, gameId, null, code)

    private fun send(event: String, inviteId: Long, gameId: Long, from: String?, code: Int) {
        val params = HashMap<String, String>()
        params["invite_id"] = inviteId.toString()
        params["game_id"] = gameId.toString()
        if (from != null) {
            params["from"] = from
        }
        params["result_code"] = code.toString()
        EventTracker.getInstance().sendEvent(event, params, Room::class.java)
    }

    companion object {
        @JvmField
        val instance = InviteTracker()
    }
}
