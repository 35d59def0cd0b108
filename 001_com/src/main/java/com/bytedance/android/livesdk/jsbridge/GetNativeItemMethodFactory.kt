/*
 * Builds a new NamedEventMethod carrying the name "getNativeItem" on every createMethod call, so
 * none is shared.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.NamedEventMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object GetNativeItemMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return NamedEventMethod("getNativeItem")
    }
}
