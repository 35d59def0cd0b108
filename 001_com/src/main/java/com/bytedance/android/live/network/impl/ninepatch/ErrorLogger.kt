/*
 * Logs the stack trace of each Throwable it receives at error level, under the NinePatchUtil tag.
 */
package com.bytedance.android.live.network.impl.ninepatch

import android.util.Log
import com.bytedance.android.live.core.log.LiveLogger
import io.reactivex.functions.Consumer

object ErrorLogger : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LiveLogger.logStackTrace(Log.ERROR, "NinePatchUtil", throwable.stackTrace)
    }
}
