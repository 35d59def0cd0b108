/*
 * Returns a new VcdAuthorizeMethod on each createMethod call, so callers never share an instance.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.VcdAuthorizeMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object VcdAuthorizeMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return VcdAuthorizeMethod()
    }
}
