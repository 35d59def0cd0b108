/*
 * Returns a new JsFollowMethod per call; LiveJsBridgeMethods keeps this factory as the one for
 * "login".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.JsFollowMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object LoginMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return JsFollowMethod()
    }
}
