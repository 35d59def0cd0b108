/*
 * Builds a fresh NamedEventMethod named "on" per call; LiveJsBridgeMethods keeps this factory for
 * "on".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.NamedEventMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object OnMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return NamedEventMethod("on")
    }
}
