/*
 * Error handler that ignores every Throwable, null included; one shared instance serves every
 * subscriber.
 */
package com.bytedance.android.livesdk.chatroom.end

import io.reactivex.functions.Consumer

internal class EmptyErrorConsumer : Consumer<Throwable?> {
    companion object {
        @JvmField
        val instance: EmptyErrorConsumer = EmptyErrorConsumer()
    }

    override fun accept(throwable: Throwable?) {}
}
