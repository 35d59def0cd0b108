/*
 * Supplies a new ChangeNumberWidget each time it is invoked, so code that takes a zero-argument
 * factory function can build the widget only when it needs one.
 */
package com.bytedance.android.live.wallet.fragment

import com.bytedance.android.live.wallet.widget.ChangeNumberWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0

object ChangeNumberWidgetProvider : Function0<ChangeNumberWidget> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): ChangeNumberWidget {
        // A patch set in changeQuickRedirect may answer first, and its result must be a
        // ChangeNumberWidget for the cast to hold.
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16332)
        if (proxyResult.isSupported) {
            return proxyResult.result as ChangeNumberWidget
        }
        return ChangeNumberWidget()
    }
}
