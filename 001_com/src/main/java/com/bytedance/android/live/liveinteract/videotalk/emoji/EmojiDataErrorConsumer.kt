/*
 * Error path for sendEmoji, paired with EmojiDataConsumer: it clears the presenter's isLoading
 * flag so another emoji can be sent, then reports the Throwable to the view through onDataFailed
 * when a view is attached.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class EmojiDataErrorConsumer internal constructor(private val presenter: EmojiPresenter) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, patchRedirect, false, 13875).isSupported) {
            return
        }
        presenter.isLoading = false
        val view = presenter.getView()
        view?.onDataFailed(e)
    }

    companion object {
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
