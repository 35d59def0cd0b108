package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostAliYunVerifyProxy
import com.bytedance.ies.bridge.method.AbstractJsMethod
import com.bytedance.ies.bridge.method.BridgeContext
import org.json.JSONObject

/**
 * "openAliCloudCert": the host's face verification for the page's "scene"; the call is answered
 * with the host's result, or with status_code -1000 where the host has no verification.
 */
class AliCloudCertMethod : AbstractJsMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext) {
        val proxy = ServiceManager.getService(IHostAliYunVerifyProxy::class.java)
        if (proxy == null) {
            finishWithResult(JSONObject().put("status_code", -1000))
            return
        }
        proxy.install(context.context)
        proxy.verify(context.context, params.optString("scene"), params.optBoolean("reset_report", false),
            object : IHostAliYunVerifyProxy.VerifyCallback {
                override fun onVerified(result: JSONObject): Boolean {
                    finishWithResult(result)
                    return true
                }
            })
    }
}
