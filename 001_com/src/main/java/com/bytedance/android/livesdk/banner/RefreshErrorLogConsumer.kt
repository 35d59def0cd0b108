/*
 * A singleton that logs every error passed to it under the InRoomBannerManager tag, shared by all
 * its subscribers.
 */
package com.bytedance.android.livesdk.banner

import com.bytedance.android.live.core.log.LiveLogger
import io.reactivex.functions.Consumer

internal object RefreshErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LiveLogger.error("InRoomBannerManager", throwable)
    }
}
