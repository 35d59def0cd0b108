package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.live.browser.jsbridge.event.RoomBannerBarEvent
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "roomBannerAnimation": the room's banner page finished its animation; the room shows the banner
 * bar again.
 */
class RoomBannerAnimationMethod : AbstractTypedJsMethod<Any, JSONObject>() {
    override fun invoke(params: Any?, context: BridgeContext): JSONObject {
        EventBus.getInstance().post(RoomBannerBarEvent())
        return JSONObject().put("code", 1)
    }
}
