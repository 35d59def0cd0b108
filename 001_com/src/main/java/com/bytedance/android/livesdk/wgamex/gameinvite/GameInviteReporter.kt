/*
 * A single shared reporter that turns one invite request's outcome and ids into a string map and
 * logs it as livesdk_wgamex_invite_request through the event tracker, with Room's class as the
 * third argument.
 */
package com.bytedance.android.livesdk.wgamex.gameinvite

import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room

/** Logs each invite request's outcome: which request (100 state, 101 invite), its switch and invite. */
class GameInviteReporter private constructor() {
    companion object {
        @JvmStatic
        val instance = GameInviteReporter()
    }

    fun report(success: Boolean, type: Int, switchId: Long, inviteId: Long, roomId: Long, anchorId: Long, source: Long) {
        val map = HashMap<String, String>()
        // Every value goes into the map as text, the numbers included, and the outcome as the word
        // success or fail.
        map["result"] = if (success) "success" else "fail"
        map["type"] = type.toString()
        map["switch_id"] = switchId.toString()
        map["invite_id"] = inviteId.toString()
        map["room_id"] = roomId.toString()
        map["anchor_id"] = anchorId.toString()
        map["source"] = source.toString()
        EventTracker.getInstance().logEvent("livesdk_wgamex_invite_request", map, Room::class.java)
    }
}
