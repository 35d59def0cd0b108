/*
 * Hands each Throwable the RxJava chain delivers to the manager's handleError, and leaves the
 * loading flags unchanged.
 */
package com.bytedance.android.live.liveinteract.videotalk.manager

import io.reactivex.functions.Consumer

/** Pass error to manager. */
class ErrorForwardingConsumer internal constructor(private val manager: VideoTalkManager) : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        manager.handleError(throwable)
    }
}
