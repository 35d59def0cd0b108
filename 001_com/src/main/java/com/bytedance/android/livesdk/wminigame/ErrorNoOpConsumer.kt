/*
 * This Rx error consumer swallows every Throwable, because its accept method does nothing.
 */
package com.bytedance.android.livesdk.wminigame

import io.reactivex.functions.Consumer

internal object ErrorNoOpConsumer : Consumer<Throwable> {
    override fun accept(e: Throwable?) {
    }
}
