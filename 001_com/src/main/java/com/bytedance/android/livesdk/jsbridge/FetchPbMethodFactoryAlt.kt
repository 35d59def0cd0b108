/*
 * Creates a new JsBase64RequestMethod per call; LiveJsBridgeMethods keeps this factory as the
 * final entry for "fetchPb".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.JsBase64RequestMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object FetchPbMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return JsBase64RequestMethod()
    }
}
