package com.bytedance.android.livesdk.floatview

import com.bytedance.android.livesdkapi.depend.model.live.Room

/**
 * The service calls onFloatRoomBind on a float window's view that implements this when it reshows
 * that window.
 */
interface RoomFloatListener {
    fun onFloatStart()

    fun onFloatRoomBind(room: Room)

    fun onFloatStop()
}
