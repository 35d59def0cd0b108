/*
 * Failure handler paired with RemoveConsumer: it also clears isRemoving, so success and failure
 * leave the presenter in the same state, then sends the id and the error to onRemoveFailed.
 */
package com.bytedance.android.live.liveinteract.videotalk.emoji

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class RemoveErrorConsumer internal constructor(private val presenter: EmojiPresenter, private val id: Long) :
    Consumer<Throwable> {
    override fun accept(e: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(e), this, patchRedirect, false, 13877).isSupported) {
            return
        }
        presenter.isRemoving = false
        val view = presenter.getView()
        view?.onRemoveFailed(id, e)
    }

    companion object {
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
