/*
 * As an onError consumer, it keeps errors from RxJava's global error handler.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import io.reactivex.functions.Consumer

/* Swallows the error. */
object IgnoreErrorTwo : Consumer<Throwable> {
    override fun accept(it: Throwable) {}
}
