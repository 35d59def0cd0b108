/*
 * Ignores every ApiResponse2 it receives, including null, so a subscription using it discards the
 * result.
 */
package com.bytedance.android.live.broadcast.draw

import com.bytedance.android.live.network.response.ApiResponse2
import io.reactivex.functions.Consumer

internal object EmptyResponseConsumer : Consumer<ApiResponse2<Any>> {
    override fun accept(o: ApiResponse2<Any>?) {
    }
}
