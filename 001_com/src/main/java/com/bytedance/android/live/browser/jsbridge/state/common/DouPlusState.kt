/*
 * Builds a JSON snapshot of DouPlus and effect-ad entry state for a web page from the shared
 * DataCenter: two boolean flags plus two log-extra maps. Each call reads fresh values, so the page
 * sees the DataCenter as it is at the moment of the request.
 */
package com.bytedance.android.live.browser.jsbridge.state.common

import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.state.SimpleStateMethod
import com.bytedance.ies.sdk.widgets.DataCenter
import com.google.gson.JsonElement
import com.google.gson.JsonObject

class DouPlusState(private val dataCenter: DataCenter) : SimpleStateMethod() {
    override val key: JsStateBridge.StateKey
        get() = JsStateBridge.CommonStateKey.DOU_PLUS

    override fun currentValue(data: JsonElement?): Any {
        val result = JsonObject()
        // Each flag is reported as false when the DataCenter holds no value for its key.
        result.addProperty("enter_from_dou_plus", dataCenter.get("enter_from_dou_plus", false))
        result.addProperty("enter_from_effect_ad", dataCenter.get("enter_from_effect_ad", false))
        // A missing map falls back to an empty HashMap, so the property is present as an empty
        // JSON object rather than absent.
        val extraDouPlus: HashMap<String, Any> =
            dataCenter.get("live_douplus_log_extra", HashMap<String, Any>()) ?: HashMap()
        result.add("live_douplus_log_extra",
               gson.toJsonTree(extraDouPlus).asJsonObject)
        val extraEffect: HashMap<String, Any> =
            dataCenter.get("live_effect_ad_log_extra_map", HashMap<String, Any>()) ?: HashMap()
        result.add("live_effect_ad_log_extra_map", gson.toJsonTree(extraEffect).asJsonObject)
        return result
    }
}
