/*
 * Returns a new JsFollowMethod on every createMethod call, so each caller gets its own instance.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.JsFollowMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object LoginMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return JsFollowMethod()
    }
}
