/*
 * Passed as onError, it keeps errors away from RxJava's global error handler.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import io.reactivex.functions.Consumer

/* Swallows the error. */
object IgnoreErrorOne : Consumer<Throwable> {
    override fun accept(it: Throwable) {}
}
