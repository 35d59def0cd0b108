/*
 * Logs any Throwable it receives through LiveLogger.error under the InRoomBannerManager tag,
 * without rethrowing it.
 */
package com.bytedance.android.livesdk.banner

import com.bytedance.android.live.core.log.LiveLogger
import io.reactivex.functions.Consumer

internal object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LiveLogger.error("InRoomBannerManager", throwable)
    }
}
