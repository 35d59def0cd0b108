package com.bytedance.android.livesdk.chatroom.widget

import com.bytedance.android.livesdk.chatroom.RoomContext
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveWidget

/**
 * A widget of the room screen: it finds the room's [RoomContext] through its data center (or the
 * room that the center holds under "data_room").
 */
abstract class RoomWidget : LiveWidget() {
    val roomContext: RoomContext?
        get() = RoomContext.getOrCreate(dataCenter, dataCenter?.get<Room?>("data_room", null)?.id ?: 0L)
}
