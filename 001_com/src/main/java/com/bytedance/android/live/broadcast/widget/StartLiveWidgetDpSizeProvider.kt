/*
 * Supplies a size of 4 dp converted to pixels on each invocation, as a Function0 usable wherever
 * an Int provider is expected.
 */
package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.live.core.utils.ResourceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object StartLiveWidgetDpSizeProvider : Function0<Int> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke(): Int {
        val proxy = PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 5217)
        return (if (proxy.isSupported) proxy.result as Int else ResourceUtils.dp2px(4.0f)).toInt()
    }
}
