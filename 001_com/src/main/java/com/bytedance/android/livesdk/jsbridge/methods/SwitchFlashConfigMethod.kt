package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdkapi.state.CategoriesService
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "switchFlashConfig": the page turns the direct flash purchase on or off ("open"); turned off, the
 * categories that "directFlashPurchaseCategories" picked are forgotten.
 */
class SwitchFlashConfigMethod : AbstractTypedJsMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext): JSONObject {
        val open = params.optBoolean("open", true)
        if (!open) {
            ServiceManager.getService(CategoriesService::class.java)?.clear()
        }
        return JSONObject().put("code", 1).put("open", open)
    }
}
