/*
 * Passes the live room's category name and ids from the page's "data" object to the
 * CategoriesService. The service does the work, and this method sends nothing back.
 */
package com.bytedance.android.livesdk.jsbridge.methods

import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdkapi.state.CategoriesService
import com.bytedance.ies.jsbridge.core.AbstractJsMethod
import com.bytedance.ies.jsbridge.core.BridgeContext
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import org.json.JSONObject

/**
 * 设置直播间的categories
 */
class SetCategoriesMethod : AbstractJsMethod<JSONObject, JSONObject>() {

    override fun invoke(params: JSONObject, context: BridgeContext) {
        if (PatchProxy.proxy(arrayOf(params, context), this, changeQuickRedirect, false, 32010).isSupported) {
            return
        }
        // If "data" is absent, optJSONObject yields null and both arguments are null. If only a
        // key inside "data" is missing, optString gives an empty string for it.
        ServiceManager.getService(CategoriesService::class.java).setCategories(params.optJSONObject("data")?.optString("categoriesName"), params.optJSONObject("data")?.optString("categoriesIds"))
    }

    override fun onTerminate() {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
