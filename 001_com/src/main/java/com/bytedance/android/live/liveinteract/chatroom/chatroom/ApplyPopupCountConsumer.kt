/*
 * Logs the count from a game-extra-info API response at debug level. It serves as an Rx success
 * callback for the apply-popup request.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom

import com.bytedance.android.live.core.log.LiveLogger
import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdkapi.depend.model.live.GameExtraInfo
import io.reactivex.functions.Consumer

object ApplyPopupCountConsumer : Consumer<ApiResponse2<GameExtraInfo>?> {
    override fun accept(response: ApiResponse2<GameExtraInfo>?) {
        // A null response is ignored and nothing is logged.
        if (response != null) {
            LiveLogger.debug("ApplyPop", "count : ${response.data.count}")
        }
    }
}
