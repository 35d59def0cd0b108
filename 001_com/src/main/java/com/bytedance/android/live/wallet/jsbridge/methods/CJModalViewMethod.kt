package com.bytedance.android.live.wallet.jsbridge.methods

import com.bytedance.android.live.browser.BrowserService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.ies.jsbridge.method.AbstractJsMethod
import com.bytedance.ies.jsbridge.method.BridgeContext
import org.json.JSONObject

/** `CJModalView`: a page opens the pay page at its `url` as a full-screen page over itself. A call without a url fails. */
class CJModalViewMethod : AbstractJsMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext) {
        val url = params.optString("url")
        val browser = ServiceManager.getService(BrowserService::class.java)
        if (url.isEmpty() || browser == null) {
            finishWithFailure()
            return
        }
        browser.buildFullScreenWebPage(context.context, url).open()
        finishWithResult(JSONObject().put("code", 1))
    }
}
