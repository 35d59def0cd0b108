package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdkapi.state.event.ModifiedPromotionEvent
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "modifiedPromotions": the page changed the room's goods; their count ("num") goes to the room as
 * a promotion event, which the toolbar's commerce entry follows.
 */
class ModifiedPromotionsMethod : AbstractTypedJsMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext): JSONObject {
        EventBus.getInstance().post(ModifiedPromotionEvent(params.optInt("num", 0)))
        return JSONObject().put("code", 1)
    }
}
