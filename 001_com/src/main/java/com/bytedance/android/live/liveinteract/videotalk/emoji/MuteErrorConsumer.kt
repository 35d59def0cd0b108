/*
 * Failure path of EmojiPresenter.mute: it clears isMuting so later mute calls are not blocked,
 * then passes the guest id given at construction and the error to onMuteFailed.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class MuteErrorConsumer internal constructor(private val presenter: EmojiPresenter, private val id: Long) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, patchRedirect, false, 13879).isSupported) {
            return
        }
        presenter.isMuting = false
        val view = presenter.getView()
        view?.onMuteFailed(id, e)
    }

    companion object {
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
