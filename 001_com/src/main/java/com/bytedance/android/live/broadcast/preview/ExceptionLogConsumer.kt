package com.bytedance.android.live.broadcast.preview

import com.bytedance.android.livesdk.analytics.RoomJsonProvider
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

/**
 * Forwards every throwable to the error log under ttlive_exception, with no filtering and no
 * rethrow.
 */
object ExceptionLogConsumer : Consumer<Throwable> {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null

    override fun accept(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any?>(e), this, changeQuickRedirect, false, 3449).isSupported) {
            return
        }
        RoomJsonProvider.getInstance().error("ttlive_exception", e)
    }
}
