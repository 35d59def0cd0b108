/*
 * Logs draw-and-guess failures through LiveLogger under one tag, appending the throwable's string
 * form, and the round state for reportError.
 */
package com.bytedance.android.livesdk.drawsomething

import com.bytedance.android.live.core.log.LiveLogger

/**
 * Reports what went wrong with the draw-and-guess board.
 */
internal object DrawingUtils {
    private const val TAG = "LiveGuessDraw"

    fun reportImageLoadError(throwable: Throwable?) {
        LiveLogger.log(TAG, "start animation not loaded: $throwable")
    }

    fun reportError(state: Int, error: Throwable) {
        LiveLogger.log(TAG, "round failed in state $state: $error")
    }
}
