/*
 * Accepts any ApiResponse2 and does nothing with it, so a subscription needs no response handling.
 */
package com.bytedance.android.live.broadcast.viewmodel.ktv

import com.bytedance.android.live.network.response.ApiResponse2
import io.reactivex.functions.Consumer

/* Ignores the response. */
object IgnoreSongResponse : Consumer<ApiResponse2<Any>> {
    override fun accept(it: ApiResponse2<Any>) {}
}
