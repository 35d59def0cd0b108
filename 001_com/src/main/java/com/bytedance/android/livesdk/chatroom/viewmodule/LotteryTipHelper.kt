package com.bytedance.android.livesdk.chatroom.viewmodule

import com.bytedance.android.live.browser.webview.fragment.BaseWebDialogFragment
import com.bytedance.android.livesdk.analytics.EventTracker
import java.lang.ref.WeakReference

/** The lottery indicator's logs (its waiting icon shown, clicked) and its empty dialog reference. */
object LotteryTipHelper {

    fun trackWaitingShown() {
        EventTracker.getInstance().logEvent("lottery_icon_show", emptyMap())
    }

    fun trackWaitingClicked() {
        EventTracker.getInstance().logEvent("lottery_icon_click", emptyMap())
    }

    fun emptyFragmentRef(): WeakReference<BaseWebDialogFragment> = WeakReference<BaseWebDialogFragment>(null)
}
