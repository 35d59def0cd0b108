/*
 * Swallows every Throwable it receives, so a stream that uses it as its error handler terminates
 * without any report.
 */
package com.bytedance.android.live.broadcast.draw

import io.reactivex.functions.Consumer

internal object EmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
