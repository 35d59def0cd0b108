/*
 * Accepts any error and discards it without handling or logging.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.dialog

import io.reactivex.functions.Consumer

internal object NoOpErrorConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
    }
}
