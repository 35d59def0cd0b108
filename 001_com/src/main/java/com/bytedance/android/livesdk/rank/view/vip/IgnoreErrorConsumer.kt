/*
 * Shared RxJava error consumer whose accept does nothing. A subscription that uses it as onError
 * drops failures instead of sending them to RxJava's global error handler. Only a patch redirector
 * can run other code.
 */
package com.bytedance.android.livesdk.rank.view.vip

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 忽略错误的Consumer
 */
object IgnoreErrorConsumer : Consumer<Throwable> {

    @JvmField
    var redirector: ChangeQuickRedirect? = null

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        val clsArray = arrayOf<Any?>(throwable)
        if (PatchProxy.proxy(
                clsArray,
                this,
                redirector,
                false,
                37598
            ).isSupported
        ) {
            return
        }
    }
}
