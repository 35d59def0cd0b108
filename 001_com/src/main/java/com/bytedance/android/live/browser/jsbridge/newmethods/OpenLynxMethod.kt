/*
 * Bridge method that asks the injected BrowserService2 to open a Lynx view, passing the "extra"
 * string from the call's JSON parameters. The constructor runs the browser component's injection,
 * which must set lynxService before invoke reads the lateinit field. invoke returns no result.
 */
package com.bytedance.android.live.browser.jsbridge.newmethods

import com.bytedance.android.live.browser.BrowserService2
import com.bytedance.android.live.browser.BrowserServiceImpl
import com.bytedance.ies.bridge.core.AbstractTypedJsMethod
import com.bytedance.ies.bridge.core.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

class OpenLynxMethod : AbstractTypedJsMethod<JSONObject, Any>() {
    lateinit var lynxService: BrowserService2

    init {
        BrowserServiceImpl.getInstance().getComponent().inject(this)
    }

    override fun invoke(param: JSONObject, bridgeContext: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(param, bridgeContext), this, patchRedirect, false, 5972).isSupported) {
            return
        }
        lynxService.openLynx(param.optString("extra"))
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
