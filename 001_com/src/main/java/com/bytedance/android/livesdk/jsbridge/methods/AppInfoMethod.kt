/*
 * Answers the page's "appInfo" call at once with a JSON object from the host context service: code
 * 1 plus the host's id, name, channel, version codes and device id, with "os" fixed to android.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.foundation.IHostContext
import com.bytedance.ies.bridge.method.AbstractTypedJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "appInfo": the host app that the page runs in (its id, name, channel, versions and device id).
 */
class AppInfoMethod : AbstractTypedJsMethod<Any, JSONObject>() {
    override fun invoke(params: Any?, context: BridgeContext): JSONObject {
        val host = ServiceManager.getService(IHostContext::class.java)
        // Keys here are camelCase, unlike apiParam's, and aid stays a number rather than a string.
        return JSONObject()
            .put("code", 1)
            .put("aid", host.appId())
            .put("appName", host.appName())
            .put("channel", host.getChannel())
            .put("versionCode", host.getVersionCode())
            .put("updateVersionCode", host.getUpdateVersionCode())
            .put("device_id", host.getServerDeviceId())
            .put("os", "android")
    }
}
