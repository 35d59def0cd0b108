/*
 * Function object that returns a new, empty CompositeDisposable on each call, so callers get their
 * own container rather than one shared instance. A supported PatchProxy result is returned
 * instead.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy
import io.reactivex.disposables.CompositeDisposable

object CompositeDisposableProvider : () -> CompositeDisposable {
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null
    override fun invoke(): CompositeDisposable {
        val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 12719)
        if (result.isSupported) {
            return result.result as CompositeDisposable
        }
        return CompositeDisposable()
    }
}
