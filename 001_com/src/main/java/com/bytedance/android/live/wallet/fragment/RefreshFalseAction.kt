/*
 * Zero-argument callback that calls refresh(false) on the MyChangeFragment it was built with,
 * holding a strong reference to that fragment for as long as the callback lives.
 */
package com.bytedance.android.live.wallet.fragment

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0

class RefreshFalseAction internal constructor(
    private val fragment: MyChangeFragment
) : Function0<Unit> {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        // A patch set in changeQuickRedirect can take over the call and skip the refresh.
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16340)
        if (proxyResult.isSupported) {
            return
        }
        fragment.refresh(false)
    }
}
