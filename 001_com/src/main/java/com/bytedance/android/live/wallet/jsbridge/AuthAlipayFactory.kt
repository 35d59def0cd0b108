/*
 * Factory that the wallet bridge registry stores under "authAlipay". Each provide() call returns a
 * new AuthAlipayMethod unless a patch in changeQuickRedirect supplies one, which must be of that
 * type.
 */
package com.bytedance.android.live.wallet.jsbridge

import com.bytedance.android.live.wallet.jsbridge.methods.AuthAlipayMethod
import com.bytedance.ies.jsbridge.method.AbstractJsMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object AuthAlipayFactory : AbstractJsMethod.Provider {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun provide(): AbstractJsMethod<*, *> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16557)
        if (proxyResult.isSupported) {
            return proxyResult.result as AuthAlipayMethod
        }
        return AuthAlipayMethod()
    }
}
