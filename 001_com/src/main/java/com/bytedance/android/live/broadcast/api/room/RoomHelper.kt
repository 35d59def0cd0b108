/*
 * Contract for room readiness and entry checks, with a start time, a status and a context-based
 * init.
 */
package com.bytedance.android.live.broadcast.api.room

import android.content.Context
import com.bytedance.android.livesdkapi.depend.model.live.Room

interface RoomHelper {
    val startTime: Long

    fun isReady(): Boolean

    fun canEnter(room: Room): Boolean

    val status: Int

    fun init(context: Context?)
}
