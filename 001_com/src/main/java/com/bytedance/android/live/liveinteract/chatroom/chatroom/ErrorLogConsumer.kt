/*
 * Logs any Throwable it receives as an error under the vendor config tag. It serves as an Rx error
 * callback.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom

import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.liveinteract.api.model.state.vendor.VendorConfig
import io.reactivex.functions.Consumer

object ErrorLogConsumer : Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        LiveLogger.error(VendorConfig.TAG, throwable)
    }
}
