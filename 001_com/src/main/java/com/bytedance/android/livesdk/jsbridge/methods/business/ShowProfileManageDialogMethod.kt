package com.bytedance.android.livesdk.jsbridge.methods.business

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "showProfileManageDialog": opens the profile of the page's user ("user_id"), where the anchor
 * manages them; code 0 without a user.
 */
class ShowProfileManageDialogMethod : AbstractTypedJsMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext): JSONObject {
        val userId = params.optString("user_id").toLongOrNull() ?: 0L
        if (userId == 0L) {
            return JSONObject().put("code", 0)
        }
        ServiceManager.getService(IHostAction::class.java).openUserProfilePage(userId, mapOf("source" to "manage"))
        return JSONObject().put("code", 1)
    }
}
