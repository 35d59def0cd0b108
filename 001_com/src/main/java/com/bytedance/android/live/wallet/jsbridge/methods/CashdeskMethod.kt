package com.bytedance.android.live.wallet.jsbridge.methods

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.ies.jsbridge.method.AbstractJsMethod
import com.bytedance.ies.jsbridge.method.BridgeContext
import org.json.JSONObject

/**
 * `cashdesk`: a page opens the pay SDK's cash desk at its `url` (with its title and status bar), through
 * the wallet service. A call without a url fails.
 */
class CashdeskMethod : AbstractJsMethod<JSONObject, JSONObject>() {
    override fun invoke(params: JSONObject, context: BridgeContext) {
        val url = params.optString("url")
        val wallet = ServiceManager.getService(IWalletService::class.java)
        if (url.isEmpty() || wallet == null) {
            finishWithFailure()
            return
        }
        wallet.openCJWithdrawCacheDesk(context.context, url, params.optString("title"),
            params.optString("hide_status_bar"), params.optString("status_bar_color"))
        finishWithResult(JSONObject().put("code", 1))
    }
}
