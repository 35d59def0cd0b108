/*
 * Creates a new UserActionMethod per createMethod call, so each caller gets its own instance.
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.UserActionMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object UserActionMethodFactory : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return UserActionMethod()
    }
}
