package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "apiParam": the common parameters that the live SDK's API requests carry, for a page that calls
 * the same API itself.
 */
class ApiParamMethod : AbstractTypedJsMethod<Any, JSONObject>() {
    override fun invoke(params: Any?, context: BridgeContext): JSONObject {
        val host = ServiceManager.getService(IHostContext::class.java)
        return JSONObject()
            .put("code", 1)
            .put("aid", host.appId().toString())
            .put("app_name", host.appName())
            .put("channel", host.getChannel())
            .put("version_code", host.getVersionCode())
            .put("device_id", host.getServerDeviceId())
            .put("device_platform", "android")
    }
}
