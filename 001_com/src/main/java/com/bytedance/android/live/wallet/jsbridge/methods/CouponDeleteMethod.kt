/*
 * Forwards a web-page bridge call into the app as an event. invoke turns the call's JSON
 * parameters into a CouponEvent with Gson and posts it on the EventBus for subscribers of that
 * type; the page gets no result.
 */
package com.bytedance.android.live.wallet.jsbridge.methods

import com.bytedance.ies.web.jsbridge.AbstractJsMethod
import com.bytedance.ies.web.jsbridge.BridgeContext
import com.bytedance.android.livesdk.event.EventBus
import com.bytedance.android.live.GsonProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class CouponDeleteMethod : AbstractJsMethod<JSONObject, Any>() {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(params: JSONObject, bridgeContext: BridgeContext) {
        if (PatchProxy.proxy(arrayOf<Any>(params, bridgeContext), this, changeQuickRedirect, false, 16583).isSupported) {
            return
        }
        // The params object is turned back into text and parsed by Gson. A missing rechargeGot key
        // leaves it false, and a null parse result posts nothing.
        GsonProvider.getPlainGson().fromJson(params.toString(), CouponEvent::class.java)?.also {
            EventBus.getInstance().post(it)
        }
    }

    override fun onTerminate() {

    }

    class CouponEvent(val rechargeGot: Boolean = false) {}
}
