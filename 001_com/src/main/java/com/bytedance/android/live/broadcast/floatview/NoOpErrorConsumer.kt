/*
 * Error consumer that swallows every throwable without logging or rethrowing it.
 */
package com.bytedance.android.live.broadcast.floatview

import io.reactivex.functions.Consumer

/**
 * 忽略所有错误
 */
internal object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }

}
