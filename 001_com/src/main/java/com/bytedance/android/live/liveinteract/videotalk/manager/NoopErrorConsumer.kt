/*
 * Accepts any Throwable and does nothing, so errors routed here are dropped.
 */
package com.bytedance.android.live.liveinteract.videotalk.manager

import io.reactivex.functions.Consumer

/** Ignores errors. */
internal object NoopErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {}
}
