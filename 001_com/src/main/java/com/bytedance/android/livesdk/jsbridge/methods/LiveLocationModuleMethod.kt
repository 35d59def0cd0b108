package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "endLiveLocationModule": the place (POI) that the anchor's live was tagged with, for the end
 * page; empty strings when the host keeps none.
 */
class LiveLocationModuleMethod : AbstractTypedJsMethod<Any, JSONObject>() {
    override fun invoke(params: Any?, context: BridgeContext): JSONObject {
        val business = ServiceManager.getService(IHostBusiness::class.java)
        return JSONObject()
            .put("code", 1)
            .put("poi_id", business?.getLivePoiId() ?: "")
            .put("poi_name", business?.getLivePoiName() ?: "")
    }
}
