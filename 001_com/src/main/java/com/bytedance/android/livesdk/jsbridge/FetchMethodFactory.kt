/*
 * Picks which request method backs the bridge, reading the config flag anew on each createMethod
 * call rather than once at registration.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.jsbridge.methods.JsHttpRequestMethod
import com.bytedance.android.livesdk.jsbridge.methods.NetworkRequestMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object FetchMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        // Only a value of exactly true selects NetworkRequestMethod; any other value, null
        // included, falls back to JsHttpRequestMethod.
        return if (LiveConfigSettingKeys.USE_NEW_FETCH_JSB_METHOD.value == true) {
            NetworkRequestMethod()
        } else {
            JsHttpRequestMethod()
        }
    }
}
