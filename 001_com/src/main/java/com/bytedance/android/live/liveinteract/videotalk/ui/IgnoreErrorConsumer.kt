/*
 * Implements an RxJava error consumer that accepts any Throwable and discards it.
 */
package com.bytedance.android.live.liveinteract.videotalk.ui

import io.reactivex.functions.Consumer

object IgnoreErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {

    }
}
