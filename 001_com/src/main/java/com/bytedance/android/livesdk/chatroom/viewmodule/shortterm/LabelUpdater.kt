/*
 * Receives a remaining-time value, widens it to Long and shows the text from
 * TimeUtils.formatDuration as the badge label. The icon is held as a BadgeViewContract but cast to
 * IconBadgeView on each call, so any other type makes the call throw ClassCastException.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.shortterm

import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.BadgeViewContract
import com.bytedance.android.livesdk.chatroom.indicator.shortterm.framework.IconBadgeView
import com.bytedance.android.livesdk.utils.TimeUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

final class LabelUpdater(private val icon: BadgeViewContract) : (Int) -> Unit {

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke(remainTime: Int) {
        if (PatchProxy.proxy(
                arrayOf<Any>(remainTime),
                this,
                changeQuickRedirect,
                false,
                24974
            ).isSupported
        ) {
            return
        }
        (this.icon as IconBadgeView).label = TimeUtils.formatDuration(remainTime.toLong())
    }
}
