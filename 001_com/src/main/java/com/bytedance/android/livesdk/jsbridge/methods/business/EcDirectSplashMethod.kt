package com.bytedance.android.livesdk.jsbridge.methods.business

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.platform.IHostAction
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "ecDirectSplash": goes straight to the shop's page that the page names ("schema"), which the
 * host opens; code 1 when the host knew the link.
 */
class EcDirectSplashMethod : AbstractTypedJsMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext): JSONObject {
        val schema = params.optString("schema")
        val opened = schema.isNotEmpty() &&
            ServiceManager.getService(IHostAction::class.java)?.handleSchema(context.context, schema, null) == true
        return JSONObject().put("code", if (opened) 1 else 0)
    }
}
