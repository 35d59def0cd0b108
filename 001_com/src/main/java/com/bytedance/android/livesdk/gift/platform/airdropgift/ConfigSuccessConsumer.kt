/*
 * Passes the configExtra field of a config response's data to the callback given at construction
 * and does nothing else. The callback takes Any?, so the receiver gets the raw value and must cast
 * it itself.
 */
package com.bytedance.android.livesdk.gift.platform.airdropgift

import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.chatroom.wgamex.ConfigExtraResponse
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Consumer

class ConfigSuccessConsumer<T> internal constructor(private val callback: (Any?) -> Unit) : Consumer<ApiResponse2<ConfigExtraResponse>> {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun accept(it: ApiResponse2<ConfigExtraResponse>) {
        if (PatchProxy.proxy(arrayOf(it), this, patchRedirect, false, 29609).isSupported) {
            return
        }
        callback.invoke(it.data.configExtra)
    }

}
