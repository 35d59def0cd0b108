/*
 * Builds a new NamedEventMethod carrying the name "on" each time createMethod is called.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.NamedEventMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object OnMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return NamedEventMethod("on")
    }
}
