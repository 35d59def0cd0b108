package com.bytedance.android.livesdk.chatroom.record

import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * Whether a room offers recording its screen, to its anchor or a viewer alike: the room's
 * permissions (`record_screen`) allow it.
 */
object ScreenRecordHelper {
    @JvmStatic
    fun canShowScreenRecord(isAnchor: Boolean, room: Room?): Boolean {
        val auth = room?.roomAuthStatus ?: return false
        return auth.recordScreen != 0L
    }
}
