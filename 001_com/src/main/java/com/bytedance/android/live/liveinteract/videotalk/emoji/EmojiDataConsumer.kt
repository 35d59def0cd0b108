/*
 * Handles a successful send-emoji response for EmojiPresenter: it clears the presenter's isLoading
 * flag, which lets the next sendEmoji call go out, then passes the response's EmojiMessage to the
 * view if one is attached.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiMessage
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EmojiDataConsumer internal constructor(private val presenter: EmojiPresenter) :
    Consumer<ApiResponse2<EmojiMessage>> {
    override fun accept(response: ApiResponse2<EmojiMessage>) {
        // If a Robust patch handles this call, the original body is skipped, so neither the
        // presenter nor the view is touched here.
        if (PatchProxy.proxy(arrayOf<Any>(response), this, patchRedirect, false, 13874).isSupported) {
            return
        }
        presenter.isLoading = false
        val view = presenter.getView()
        view?.onEmojiDataLoaded(response.data)
    }

    companion object {
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
