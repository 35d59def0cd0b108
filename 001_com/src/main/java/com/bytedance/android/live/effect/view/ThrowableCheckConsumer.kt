/*
 * Error consumer that consults PatchProxy with the throwable and otherwise does nothing, so errors
 * reaching it are dropped whichever way the check goes.
 */
package com.bytedance.android.live.effect.view

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ThrowableCheckConsumer : Consumer<Throwable> {
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable) {
        val proxy = PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 9845)
        if (proxy.isSupported) {
            return
        }
    }
}
