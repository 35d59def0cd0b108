/*
 * Ignores every Throwable passed to it, so errors routed here end their stream quietly.
 */
package com.bytedance.android.live.broadcast.draw

import io.reactivex.functions.Consumer

internal object EmptyErrorConsumerAlt : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
