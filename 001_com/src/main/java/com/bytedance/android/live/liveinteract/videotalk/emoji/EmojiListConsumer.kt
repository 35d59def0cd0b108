/*
 * Delivers the result of EmojiPresenter.loadEmojiList: the EmojiControlInfo inside the response
 * goes to the view's onEmojiListLoaded, and no presenter flag changes because loadEmojiList sets
 * none.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import com.bytedance.android.live.liveinteract.videotalk.emoji.model.EmojiControlInfo
import com.bytedance.android.live.network.response.ApiResponse2
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EmojiListConsumer internal constructor(private val presenter: EmojiPresenter) :
    Consumer<ApiResponse2<EmojiControlInfo>> {
    override fun accept(response: ApiResponse2<EmojiControlInfo>) {
        if (PatchProxy.proxy(arrayOf<Any>(response), this, patchRedirect, false, 13872).isSupported) {
            return
        }
        // When getView() returns null, the loaded list is dropped and nothing else happens.
        val view = presenter.getView()
        view?.onEmojiListLoaded(response.data)
    }

    companion object {
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
