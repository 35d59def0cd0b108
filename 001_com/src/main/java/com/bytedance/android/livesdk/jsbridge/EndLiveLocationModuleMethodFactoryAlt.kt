/*
 * Creates a new LiveLocationModuleMethod per call; LiveJsBridgeMethods keeps this factory as the
 * one for the name "endLiveLocationModule".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.LiveLocationModuleMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object EndLiveLocationModuleMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return LiveLocationModuleMethod()
    }
}
