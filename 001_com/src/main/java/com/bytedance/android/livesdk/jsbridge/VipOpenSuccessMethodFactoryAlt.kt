/*
 * Creates a new NotifyEventMethod per call; LiveJsBridgeMethods keeps this factory for the name
 * "vip_open_success".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.NotifyEventMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object VipOpenSuccessMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return NotifyEventMethod()
    }
}
