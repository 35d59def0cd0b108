/*
 * Adapts a Kotlin lambda to an RxJava Consumer, so it can be passed where Consumer<Any?> is
 * required; accept forwards each item, null included, unless PatchProxy reports the call as
 * supported.
 */
package com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

internal class FunctionConsumer(private val callback: (Any?) -> Unit) : Consumer<Any?> {

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(o: Any?) {
        if (PatchProxy.proxy(arrayOf<Any?>(o), this, patchRedirect, false, 19551).isSupported) {
            return
        }
        callback.invoke(o)
    }
}
