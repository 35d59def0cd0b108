/*
 * A singleton supplier that returns an app dimension in pixels, read from a fixed resource id
 * through ResourceUtils. A patch redirect may supply the Int instead.
 */
package com.bytedance.android.live.broadcast.ktv.view.control

import com.bytedance.android.live.core.utils.ResourceUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import com.meituan.robust.PatchProxyResult
import kotlin.jvm.functions.Function0

object ResourceIntSupplier : Function0<Int> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): Int {
        val result: PatchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 2807)
        // A patched result is cast straight to Int.
        if (result.isSupported) return result.result as Int
        return ResourceUtils.getAppDimensionPixels(2131428473)
    }
}
