/*
 * Creates a new NotifyEventMethod, built without arguments, each time createMethod is called by
 * the bridge.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.NotifyEventMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object VipOpenSuccessMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return NotifyEventMethod()
    }
}
