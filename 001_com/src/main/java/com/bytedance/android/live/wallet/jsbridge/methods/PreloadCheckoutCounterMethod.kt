/*
 * Lets a web page ask the wallet service to preload checkout-counter data. invoke reads four
 * string fields from the JSON parameters, passes them with the bridge's context to IWalletService,
 * and then answers with null.
 */
package com.bytedance.android.live.wallet.jsbridge.methods

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.wallet.IWalletService
import com.bytedance.ies.web.jsbridge.AbstractTypedJsMethod
import com.bytedance.ies.web.jsbridge.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

public class PreloadCheckoutCounterMethod : AbstractTypedJsMethod<JSONObject, Any>() {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(params: JSONObject, bridgeContext: BridgeContext) : Any? {
        // When PatchProxy reports the call as supported, its result is returned instead of running
        // the body below.
        val result = PatchProxy.proxy(arrayOf<Any>(params, bridgeContext), this, changeQuickRedirect, false, 16572)
        if (result.isSupported) {
            return result.result
        }
        // optString returns an empty string for an absent key, so missing fields reach the service
        // as empty strings rather than null.
        val merchantId = params.optString("merchant_id")
        val uid = params.optString("uid")
        val appId = params.optString("app_id")
        val exts = params.optString("exts")
        // The argument order differs from the read order: app id goes first, then merchant id, uid
        // and exts.
        ServiceManager.getService(IWalletService::class.java).preLoadCheckoutCounterDataForH5(
            bridgeContext.context, appId, merchantId, uid, exts
        )
        // Nothing is returned to the page, whatever the service call does.
        return null
    }
}
