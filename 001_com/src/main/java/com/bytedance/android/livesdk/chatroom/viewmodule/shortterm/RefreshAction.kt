/*
 * RxJava Action that cancels the indicator's running animation when the stream invokes it. The
 * icon is stored as a BadgeViewContract but cast to AnimatedIndicator in run, which throws
 * ClassCastException if it is another type.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.AnimatedIndicator
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.BadgeViewContract
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

import io.reactivex.functions.Action

final class RefreshAction(private val icon: BadgeViewContract) : Action {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any>(), this, changeQuickRedirect, false, 24973).isSupported) {
            return
        }
        (this.icon as AnimatedIndicator).cancelAnimation()
    }
}
