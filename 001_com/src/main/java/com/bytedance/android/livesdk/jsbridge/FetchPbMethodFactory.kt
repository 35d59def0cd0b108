/*
 * Creates a new JsBase64RequestMethod on every createMethod call, so callers never share one
 * instance.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.JsBase64RequestMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object FetchPbMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return JsBase64RequestMethod()
    }
}
