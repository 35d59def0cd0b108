/*
 * Error callback for RxJava streams that writes each throwable to LiveLogger under the
 * BroadcastFloatWindowWidget tag. The error is only logged and is never rethrown.
 */
package com.bytedance.android.live.broadcast.floatview

import com.bytedance.android.live.core.log.LiveLogger
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * 打印错误日志的回调
 */
internal object ErrorLogConsumer : Consumer<Throwable> {

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(t), this, changeQuickRedirect, false, 2464).isSupported) {
            return
        }
        LiveLogger.error("BroadcastFloatWindowWidget", t)
    }

}
