/*
 * Adapts a Kotlin function to a LiveData Observer: each value, null included, is passed to the
 * function and its return value is dropped.
 */
package com.bytedance.android.livesdk.chatroom.end

import androidx.lifecycle.Observer
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import kotlin.jvm.functions.Function1

class FunctionObserver(private val function: Function1<Any?, Any>) : Observer<Any?> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun onChanged(obj: Any?) {
        if (!PatchProxy.proxy(arrayOf(obj), this, changeQuickRedirect, false, 18743).isSupported) {
            function.invoke(obj)
        }
    }
}
