package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.live.browser.jsbridge.event.RoomTopRightBannerEvent
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "activityNameBar": the page of the room's activity asks the room to show its name bar, the
 * banner at the top right.
 */
class ActivityNameBarMethod : AbstractTypedJsMethod<Any, JSONObject>() {
    override fun invoke(params: Any?, context: BridgeContext): JSONObject {
        EventBus.getInstance().post(RoomTopRightBannerEvent())
        return JSONObject().put("code", 1)
    }
}
