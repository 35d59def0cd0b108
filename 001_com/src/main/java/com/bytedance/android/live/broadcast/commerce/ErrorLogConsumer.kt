/*
 * Provides one shared RxJava error consumer that writes a throwable's stack trace at error level
 * under the LiveCommerceEffectService tag. The private constructor keeps instance as the only
 * object callers can pass.
 */
package com.bytedance.android.live.broadcast.commerce

import android.util.Log
import com.bytedance.android.live.core.log.LiveLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class ErrorLogConsumer private constructor() : Consumer<Throwable> {
    override fun accept(e: Throwable) {
        // When PatchProxy reports the call as supported, logging is skipped.
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 1435).isSupported) {
            return
        }
        LiveLogger.logStackTrace(Log.ERROR, "LiveCommerceEffectService", e.stackTrace)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        val instance = ErrorLogConsumer()
    }
}
