package com.bytedance.android.live.liveinteract.videotalk.manager

import com.bytedance.android.live.network.response.ApiResponse2
import io.reactivex.functions.Consumer

/** Ignores a response that carries no body. */
internal object NoopVoidConsumer : Consumer<ApiResponse2<Void>> {
    /**
     * The body is Void, so there is nothing to read or store.
     */
    override fun accept(apiResponse: ApiResponse2<Void>) {}
}
