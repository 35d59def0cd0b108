package com.bytedance.android.live.liveinteract.videotalk.manager

import com.bytedance.android.live.network.response.ApiResponse2
import io.reactivex.functions.Consumer

/** Ignores a response that carries no body. */
internal object IgnoredVoidResponseConsumer : Consumer<ApiResponse2<Void>> {
    /**
     * Nothing to apply, because a Void body carries no data.
     */
    override fun accept(apiResponse: ApiResponse2<Void>) {}
}
