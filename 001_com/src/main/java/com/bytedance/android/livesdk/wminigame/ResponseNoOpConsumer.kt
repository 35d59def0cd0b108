/*
 * This Rx success consumer ignores every ApiResponse2 it receives, so the response body is never
 * used.
 */
package com.bytedance.android.livesdk.wminigame

import com.bytedance.android.live.network.response.ApiResponse2
import io.reactivex.functions.Consumer

internal object ResponseNoOpConsumer : Consumer<ApiResponse2<Any>> {
    override fun accept(api: ApiResponse2<Any>?) {
    }
}
