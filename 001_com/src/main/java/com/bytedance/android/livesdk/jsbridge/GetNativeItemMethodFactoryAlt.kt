/*
 * Builds a fresh NamedEventMethod named "getNativeItem" per call; LiveJsBridgeMethods keeps this
 * factory for that name.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.NamedEventMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object GetNativeItemMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return NamedEventMethod("getNativeItem")
    }
}
