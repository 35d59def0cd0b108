/*
 * RxJava error consumer for a SearchLoader request. It marks the loader idle, then forwards the
 * throwable, wrapped in a new Exception, to the listener's onError.
 */
package com.bytedance.android.live.search.impl.search

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

internal class ErrorConsumer(private val loader: SearchLoader) : Consumer<Throwable> {

    @Throws(Exception::class)
    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(throwable), this, changeQuickRedirect, false, 14857).isSupported) {
            return
        }
        // Cleared before notifying, so the listener sees an idle loader.
        loader.loading = false
        loader.listener.onError(Exception(throwable))
    }


    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
