/*
 * Wraps any error given to this RxJava error consumer in a RuntimeException and throws it. If the
 * patch proxy reports the call as supported, nothing is thrown.
 */
package com.bytedance.android.livesdk.chatroom.widget.landscape

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorRethrower: Consumer<Throwable> {

    @JvmField
    var redirector: ChangeQuickRedirect? = null

    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, redirector, false, 26618).isSupported) {
            return
        }
        throw RuntimeException(throwable)
    }
}
