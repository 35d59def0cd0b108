package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdkapi.state.event.ModifiedPromotionEvent
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "refreshPromotions": the page asks the room to show its goods anew with the count it gives
 * ("count", else "num"), as a promotion event.
 */
class RefreshPromotionsMethod : AbstractTypedJsMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext): JSONObject {
        val count = if (params.has("count")) params.optInt("count") else params.optInt("num", 0)
        EventBus.getInstance().post(ModifiedPromotionEvent(count))
        return JSONObject().put("code", 1)
    }
}
