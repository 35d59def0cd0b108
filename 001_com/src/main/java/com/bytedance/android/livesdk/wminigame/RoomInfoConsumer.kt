/*
 * Stores the room id from a RoomInfo response on the widget. The id falls back to 0 when the
 * response carries no data.
 */
package com.bytedance.android.livesdk.wminigame

import com.bytedance.android.live.broadcast.api.model.RoomInfo
import com.bytedance.android.live.network.response.ApiResponse2
import io.reactivex.functions.Consumer

internal class RoomInfoConsumer(private val widget: WMiniGameControlWidget) :
    Consumer<ApiResponse2<RoomInfo>> {
    override fun accept(it: ApiResponse2<RoomInfo>) {
        widget.roomId = it.data?.id ?: 0
    }
}
