package com.bytedance.android.live.browser.jsbridge.methods

import android.app.Activity
import android.net.Uri
import com.bytedance.android.livesdk.schema.RoomActionHandler
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import com.bytedance.ies.sdk.widgets.DataCenter
import org.json.JSONObject

/**
 * "gotoLive": a page in the room enters the room of its "room_id" through the room link, from the
 * room's activity; the room's own id answers that nothing was done.
 */
class GotoLiveMethod(private val activity: Activity?, private val dataCenter: DataCenter?) :
    AbstractTypedJsMethod<JSONObject, JSONObject>() {

    override fun invoke(params: JSONObject, context: BridgeContext): JSONObject {
        val roomId = params.getString("room_id")
        val currentRoomId = dataCenter?.get<Long>("data_room_id", 0L)?.toString()
        val entered = activity != null && roomId != currentRoomId &&
            RoomActionHandler().handle(activity, Uri.parse("sslocal://webcast_room?room_id=" + Uri.encode(roomId)))
        return JSONObject().put("code", if (entered) 1 else 0)
    }
}
