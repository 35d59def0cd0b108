/*
 * Opens the POI management dialog through IHostBusiness for a web page, turning the JSON's
 * is_in_room flag and room_id into typed arguments.
 */
package com.bytedance.android.livesdk.jsbridge.methods.business

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostBusiness
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class ShowPoiManageDialogMethod : AbstractTypedJsMethod<JSONObject, Unit>() {
    override fun invoke(params: JSONObject, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf<Any>(params, context),
                        this, changeQuickRedirect, false, 32192).isSupported) {
            return
        }

        params.run {
            // Only is_in_room equal to 1 counts as in the room; a missing value defaults to 0,
            // which gives false.
            val isInRoom = optInt("is_in_room", 0)
            val roomId = optString("room_id")

            // room_id "123" becomes 123L, while an empty or non-numeric value becomes 0L; no
            // dialog is shown when the service lookup returns null.
            ServiceManager.getService(IHostBusiness::class.java)
                    ?.showManagePoiDialog(context.context,
                            (isInRoom == 1), roomId.toLongOrNull() ?: 0L, null)
        }
    }

    companion object {

        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
