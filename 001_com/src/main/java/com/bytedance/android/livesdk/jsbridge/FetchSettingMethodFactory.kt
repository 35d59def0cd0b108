/*
 * Chooses the request method for the "fetch" name that LiveJsBridgeMethods keeps, checking the
 * config flag each time createMethod runs.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.jsbridge.methods.JsHttpRequestMethod
import com.bytedance.android.livesdk.jsbridge.methods.NetworkRequestMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object FetchSettingMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        // Only a flag value of exactly true yields NetworkRequestMethod; every other value, null
        // included, yields JsHttpRequestMethod.
        return if (LiveConfigSettingKeys.USE_NEW_FETCH_JSB_METHOD.value == true) {
            NetworkRequestMethod()
        } else {
            JsHttpRequestMethod()
        }
    }
}
