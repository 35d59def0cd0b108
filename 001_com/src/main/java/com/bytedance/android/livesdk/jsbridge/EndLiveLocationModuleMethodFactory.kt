/*
 * Creates a new LiveLocationModuleMethod each time createMethod runs, so every caller receives its
 * own instance.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.LiveLocationModuleMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object EndLiveLocationModuleMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return LiveLocationModuleMethod()
    }
}
