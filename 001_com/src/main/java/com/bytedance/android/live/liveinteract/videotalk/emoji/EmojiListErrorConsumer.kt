/*
 * Reports a failed loadEmojiList request to the view's onListFailed; it changes no presenter
 * state, so loadEmojiList can be called again without any reset.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EmojiListErrorConsumer internal constructor(private val presenter: EmojiPresenter) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, patchRedirect, false, 13873).isSupported) {
            return
        }
        val view = presenter.getView()
        view?.onListFailed(e)
    }

    companion object {
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
