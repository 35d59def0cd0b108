/*
 * Reports whether the device currently has network access, checked against the application context
 * on every call, and returns the number 1 when it does and 0 when it does not.
 */
package com.bytedance.android.live.browser.jsbridge.state.common

import com.bytedance.android.live.browser.jsbridge.JsStateBridge
import com.bytedance.android.live.browser.jsbridge.state.SimpleStateMethod
import com.bytedance.android.live.core.utils.ResourceUtils
import com.google.gson.JsonElement
import com.ss.android.common.util.NetworkUtils

class NetworkState2 : SimpleStateMethod() {
    override fun currentValue(data: JsonElement?): Any {
        val connected = NetworkUtils.isNetworkAvailable(ResourceUtils.getAppContext())
        return if (connected) 1 else 0
    }

    override val key: JsStateBridge.StateKey
        get() = JsStateBridge.CommonStateKey.NETWORK
}
