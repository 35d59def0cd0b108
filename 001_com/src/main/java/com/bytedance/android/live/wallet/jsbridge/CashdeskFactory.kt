/*
 * Factory that the wallet bridge registry stores under "cashdesk". Each provide() call returns a
 * new CashdeskMethod unless a patch in changeQuickRedirect supplies the result, which must be of
 * that type.
 */
package com.bytedance.android.live.wallet.jsbridge

import com.bytedance.android.live.wallet.jsbridge.methods.CashdeskMethod
import com.bytedance.ies.jsbridge.method.AbstractJsMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CashdeskFactory : AbstractJsMethod.Provider {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun provide(): AbstractJsMethod<*, *> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16556)
        if (proxyResult.isSupported) {
            return proxyResult.result as CashdeskMethod
        }
        return CashdeskMethod()
    }
}
