/*
 * Creates a new SwitchFlashConfigMethod per call, registered in LiveJsBridgeMethods under the
 * bridge name "switchFlashConfig".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.SwitchFlashConfigMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object SwitchFlashConfigMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return SwitchFlashConfigMethod()
    }
}
