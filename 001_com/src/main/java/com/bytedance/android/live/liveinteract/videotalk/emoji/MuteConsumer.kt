/*
 * Completes a mute or unmute started by EmojiPresenter.mute. It clears isMuting so the next mute
 * call can go out, then tells the view which guest succeeded. The id is captured at construction
 * because the Void response carries no data.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class MuteConsumer internal constructor(private val presenter: EmojiPresenter, private val id: Long) :
    Consumer<ApiResponse2<Void>> {
    override fun accept(response: ApiResponse2<Void>) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, patchRedirect, false, 13878).isSupported) {
            return
        }
        presenter.isMuting = false
        val view = presenter.getView()
        view?.onMuted(id)
    }

    companion object {
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
