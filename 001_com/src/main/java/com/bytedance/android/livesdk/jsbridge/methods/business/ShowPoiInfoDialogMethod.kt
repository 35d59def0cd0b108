/*
 * Opens the audience's POI info dialog for a web page by passing three string fields to
 * IHostBusiness. user_id, poi_id_str and room_id are read with optString, so an absent key gives
 * an empty string rather than an error.
 */
package com.bytedance.android.livesdk.jsbridge.methods.business

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class ShowPoiInfoDialogMethod : AbstractTypedJsMethod<JSONObject, Unit>() {
    override fun invoke(params: JSONObject, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf<Any>(params, context),
                        this, changeQuickRedirect, false, 32193).isSupported) {
            return
        }

        params.run {
            val userId = optString("user_id")
            val poiId = optString("poi_id_str")
            val roomId = optString("room_id")

            // The dialog takes the POI id before the user id; if the service lookup returns null,
            // the call does nothing and throws nothing.
            ServiceManager.getService(IHostBusiness::class.java)?.showPoiInfoDialogForAudience(
                    context.context,
                    poiId,
                    userId,
                    roomId)
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
