/*
 * Same as NoOpErrorConsumer: any throwable passed in is silently discarded.
 */
package com.bytedance.android.live.broadcast.floatview

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumerAlt : Consumer<Throwable> {
    override fun accept(t: Throwable) {
    }
}
