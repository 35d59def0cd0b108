package com.bytedance.android.livesdk.chatroom.widget

import android.content.res.Configuration
import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveRecyclableWidget

/**
 * A recyclable widget of the room screen: it finds the room's [RoomContext] through its data center
 * (or the room that the center holds under "data_room").
 */
abstract class RoomRecyclableWidget : LiveRecyclableWidget() {
    val roomContext: RoomContext?
        get() = RoomContext.getOrCreate(dataCenter, dataCenter?.get<Room?>("data_room", null)?.id ?: 0L)

    fun isScreenPortrait(): Boolean =
        context.resources.configuration.orientation != Configuration.ORIENTATION_LANDSCAPE
}
