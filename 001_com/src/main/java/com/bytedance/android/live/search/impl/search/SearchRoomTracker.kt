package com.bytedance.android.live.search.impl.search

import com.bytedance.android.livesdk.analytics.EventTracker

/** Logs the rooms entered from the search's results, with the offset of the result page they came from. */
object SearchRoomTracker {
    /** The offset of the result page the last room was entered from. */
    @JvmStatic
    var offset: Long = 0L

    @JvmStatic
    fun trackEnterRoom(roomId: Long) {
        EventTracker.getInstance().sendLog("livesdk_search_enter_room",
                mapOf("room_id" to roomId.toString(), "offset" to offset.toString()))
    }
}
