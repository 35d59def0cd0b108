/*
 * Supplies a new ChangeRechargeWithdrawWidget on every invoke, so code that expects a
 * zero-argument factory function can build the widget only when it is needed.
 */
package com.bytedance.android.live.wallet.fragment

import com.bytedance.android.live.wallet.widget.ChangeRechargeWithdrawWidget
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function0

object ChangeRechargeWithdrawWidgetProvider : Function0<ChangeRechargeWithdrawWidget> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): ChangeRechargeWithdrawWidget {
        // A patch set in changeQuickRedirect may answer first; otherwise a new widget is built,
        // and a patched result must be this widget type for the cast.
        val proxyResult = PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 16333)
        if (proxyResult.isSupported) {
            return proxyResult.result as ChangeRechargeWithdrawWidget
        }
        return ChangeRechargeWithdrawWidget()
    }
}
