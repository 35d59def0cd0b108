/*
 * Used as an onError consumer, it stops errors reaching RxJava's global handler.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import io.reactivex.functions.Consumer

/* Swallows the error. */
object IgnoreErrorThree : Consumer<Throwable> {
    override fun accept(it: Throwable) {}
}
