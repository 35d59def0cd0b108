package com.bytedance.android.live.wallet.jsbridge.methods

import android.app.Activity
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livehostapi.business.IHostVerify
import com.bytedance.android.livehostapi.business.depend.ParamsListener
import com.bytedance.ies.jsbridge.method.AbstractJsMethod
import com.bytedance.ies.jsbridge.method.BridgeContext
import org.json.JSONObject

/**
 * `authAlipay`: a page has the viewer authorised through the host's Alipay check (the host's verify
 * service), its parameters handed on as they are; the page gets the host's answer. Without an activity or
 * the host's check the call fails.
 */
class AuthAlipayMethod : AbstractJsMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext) {
        val activity = context.context as? Activity
        val verify = ServiceManager.getService(IHostVerify::class.java)
        if (activity == null || verify == null) {
            finishWithFailure()
            return
        }
        val args = HashMap<String, String>()
        for (key in params.keys()) {
            args[key] = params.optString(key)
        }
        verify.zhimaVerify(activity, args, ParamsListener { result -> finishWithResult(JSONObject(result ?: emptyMap<String, String>())) })
    }
}
