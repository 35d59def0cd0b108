/*
 * Logs the message of any Throwable it receives as an error, tagged with RankFollowView's simple
 * class name.
 */
package com.bytedance.android.livesdk.rank.rankv2.view

import com.bytedance.android.live.core.log.LiveLogger
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        throwable.run {
            LiveLogger.error(RankFollowView::class.java.simpleName, message)
        }
    }
}
