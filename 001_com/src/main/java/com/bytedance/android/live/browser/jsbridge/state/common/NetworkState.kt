/*
 * Builds a page's network state anew on each read, from the app context and the platform network
 * utility, as a JSON object that the state bridge delivers under the common network key.
 */
package com.bytedance.android.live.browser.jsbridge.state.common

import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.state.SimpleStateMethod
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.common.utility.NetworkUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.util.Locale

/** The device's network for a page: whether it is up (1/0) and its kind ("wifi", "mobile_4g", "none"...). */
class NetworkState : SimpleStateMethod() {
    override fun currentValue(jsonElement: JsonElement?): Any {
        val context = ResourceUtils.getAppContext()
        val result = JsonObject()
        result.addProperty("available", if (NetworkUtils.isNetworkAvailable(context)) 1 else 0)
        // Lowercased with the root locale, so an enum name such as WIFI gives "wifi" whatever the
        // device's language.
        result.addProperty("type", NetworkUtils.getNetworkType(context).name.lowercase(Locale.ROOT))
        return result
    }

    override val key: JsStateBridge.StateKey
        get() = JsStateBridge.CommonStateKey.NETWORK
}
