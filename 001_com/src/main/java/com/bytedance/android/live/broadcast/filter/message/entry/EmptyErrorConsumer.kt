/*
 * Consumes any error from the streams it is subscribed to, doing nothing.
 */
package com.bytedance.android.live.broadcast.filter.message.entry

import io.reactivex.functions.Consumer

object EmptyErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
