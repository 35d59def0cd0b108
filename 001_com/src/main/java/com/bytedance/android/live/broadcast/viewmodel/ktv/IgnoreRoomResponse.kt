/*
 * Drops each ApiResponse2 unread, letting a call be subscribed to without acting on its response.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.bytedance.android.live.network.response.ApiResponse2
import io.reactivex.functions.Consumer

/* Ignores the response. */
object IgnoreRoomResponse : Consumer<ApiResponse2<Any>> {
    override fun accept(it: ApiResponse2<Any>) {}
}
