package com.bytedance.android.livesdk.wgamex.tracker

import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdkapi.depend.model.live.Room

/** Logs that the invite entry was shown to an anchor: whether an invite is out, with its switch and invite. */
class GameInviteTracker private constructor() {
    companion object {
        @JvmStatic
        val instance = GameInviteTracker()
    }

    fun report(anchorId: Long, source: Int, switchId: Long, inviteId: Long, inviting: Boolean) {
        val map = HashMap<String, String>()
        map["anchor_id"] = anchorId.toString()
        map["source"] = source.toString()
        map["switch_id"] = switchId.toString()
        map["invite_id"] = inviteId.toString()
        map["is_inviting"] = if (inviting) "1" else "0"
        EventTracker.getInstance().logEvent("livesdk_wgamex_invite_show", map, Room::class.java)
    }
}
