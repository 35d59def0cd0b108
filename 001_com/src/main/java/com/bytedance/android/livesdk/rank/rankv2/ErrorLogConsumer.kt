/*
 * Singleton RxJava error consumer that logs a throwable's message through LiveLogger.error, tagged
 * with RankDialog's simple class name.
 */
package com.bytedance.android.livesdk.rank.rankv2

import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.livesdk.rank.view.RankDialog
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

object ErrorLogConsumer: Consumer<Throwable> {

    override fun accept(t: Throwable) {
        if (PatchProxy.proxy(arrayOf(t), this, changeQuickRedirect, false, 37289).isSupported) {
            return
        }

        // Only the message is logged, which may be null; the stack trace is not passed on.
        LiveLogger.error(RankDialog::class.java.simpleName, t.message)
    }

    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
}
