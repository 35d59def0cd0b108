/*
 * Supplies a java.util.Random as a no-argument function; each call builds a new instance unless a
 * set changeQuickRedirect handles the call and returns its own.
 */
package com.ss.android.ugc.aweme.sticker.presenter.random

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import java.util.Random

object RandomProvider : () -> Random {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun invoke() = if (changeQuickRedirect != null) {
        val patchProxyResult = PatchProxy.proxy(arrayOfNulls(0), this, changeQuickRedirect, false, 185854)
        if (patchProxyResult.isSupported) {
            patchProxyResult.result as Random
        } else {
            Random()
        }
    } else {
        Random()
    }
}
