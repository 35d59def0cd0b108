/*
 * Builds a fresh NamedEventMethod named "accountLogout" per createMethod call; LiveJsBridgeMethods
 * keeps this factory for "accountLogout".
 */
package com.bytedance.android.livesdk.jsbridge

import com.bytedance.android.livesdk.jsbridge.methods.NamedEventMethod
import com.bytedance.ies.jsbridge.typed.AbstractJsMethod

object AccountLogoutMethodFactoryAlt : AbstractJsMethod.Factory {

    override fun createMethod(): AbstractJsMethod<*, *> {
        return NamedEventMethod("accountLogout")
    }
}
