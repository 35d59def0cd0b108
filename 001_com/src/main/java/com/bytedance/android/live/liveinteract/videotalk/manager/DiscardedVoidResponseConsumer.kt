package com.bytedance.android.live.liveinteract.videotalk.manager

import com.bytedance.android.live.network.response.ApiResponse2
import io.reactivex.functions.Consumer

/** Ignores a response that carries no body. */
internal object DiscardedVoidResponseConsumer : Consumer<ApiResponse2<Void>> {
    /**
     * An empty Void body carries nothing, so success needs no action.
     */
    override fun accept(apiResponse: ApiResponse2<Void>) {}
}
