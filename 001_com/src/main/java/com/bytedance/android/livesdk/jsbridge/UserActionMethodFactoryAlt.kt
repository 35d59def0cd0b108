/*
 * Creates a new UserActionMethod per call; LiveJsBridgeMethods keeps this factory for
 * "userAction".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.UserActionMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object UserActionMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return UserActionMethod()
    }
}
