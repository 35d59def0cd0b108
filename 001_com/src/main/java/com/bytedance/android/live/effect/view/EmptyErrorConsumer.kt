/*
 * Error consumer that drops each Throwable it receives without logging or rethrowing.
 */
package com.bytedance.android.live.effect.view

import io.reactivex.functions.Consumer

internal object EmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
