package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.live.room.RoomService2
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "baseInfo": where the page is: the current room (0 outside a room), its anchor, and whether the
 * signed-in user is that anchor.
 */
class BaseInfoMethod : AbstractTypedJsMethod<Any, JSONObject>() {
    override fun invoke(params: Any?, context: BridgeContext): JSONObject {
        val room = ServiceManager.getService(RoomService2::class.java)?.getCurrentRoom()
        val userId = ServiceManager.getService(UserHostService::class.java)?.user()?.currentUserId() ?: 0L
        val anchorId = room?.getOwnerUserId() ?: 0L
        return JSONObject()
            .put("code", 1)
            .put("room_id", room?.id ?: 0L)
            .put("anchor_id", anchorId)
            .put("user_id", userId)
            .put("is_anchor", room != null && userId != 0L && userId == anchorId)
    }
}
