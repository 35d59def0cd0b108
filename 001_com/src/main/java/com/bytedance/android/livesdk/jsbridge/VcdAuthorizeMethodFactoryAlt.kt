/*
 * Returns a new VcdAuthorizeMethod per call; LiveJsBridgeMethods keeps this factory for the name
 * "vcdAuthorize".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.VcdAuthorizeMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object VcdAuthorizeMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return VcdAuthorizeMethod()
    }
}
