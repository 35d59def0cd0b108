/*
 * Forwards any Throwable it receives to LinkInRoomPresenter.handleError, so that an RxJava error
 * path shares the presenter's error handling, unless PatchProxy reports the call as handled.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.inroompk

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.functions.Consumer

class JoinErrorConsumer<T>(private val presenter: LinkInRoomPresenter) : Consumer<Throwable> {

    override fun accept(throwable: Throwable) {
        if (PatchProxy.proxy(arrayOf<Any>(throwable), this, changeQuickRedirect, false, 11213).isSupported) {
            return
        }
        presenter.handleError(throwable)
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
