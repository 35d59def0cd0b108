package com.bytedance.android.livesdk.microom

import io.reactivex.functions.Consumer

/**
 * Singleton class for Consumer<Throwable> which ignores the error
 */
internal class IgnoreErrorConsumer private constructor() : Consumer<Throwable> {
    /**
     * Errors are discarded, and the stream that raised one still ends.
     */
    override fun accept(throwable: Throwable) {}

    companion object {
        /**
         * Stateless, so one shared instance serves all subscribers.
         */
        val instance = IgnoreErrorConsumer()
    }
}
