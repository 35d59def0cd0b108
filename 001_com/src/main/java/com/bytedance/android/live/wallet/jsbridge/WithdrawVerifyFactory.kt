/*
 * Factory that the wallet bridge registry stores under "withdrawVerify". Each provide() call
 * returns a new VerifyZhimaCreditMethod unless a patch in changeQuickRedirect supplies the result,
 * which must be of that type.
 */
package com.bytedance.android.live.wallet.jsbridge

import com.bytedance.android.live.wallet.jsbridge.methods.VerifyZhimaCreditMethod
import com.bytedance.ies.jsbridge.method.AbstractJsMethod
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object WithdrawVerifyFactory : AbstractJsMethod.Provider {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun provide(): AbstractJsMethod<*, *> {
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16555)
        if (proxyResult.isSupported) {
            return proxyResult.result as VerifyZhimaCreditMethod
        }
        return VerifyZhimaCreditMethod()
    }
}
