/*
 * Adapts a Kotlin function to an RxJava Consumer, so a lambda can go where a Consumer is required.
 * accept forwards each item unless the proxy handles it.
 */
package com.bytedance.android.livesdk.chatroom.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class FunctionConsumer<T>(private val callback:(T)->Unit) : Consumer<T> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(t: T) {
        if (PatchProxy.proxy(arrayOf<Any?>(t), this, changeQuickRedirect, false, 21502).isSupported) {
            return
        }
        callback.invoke(t);
    }
}
