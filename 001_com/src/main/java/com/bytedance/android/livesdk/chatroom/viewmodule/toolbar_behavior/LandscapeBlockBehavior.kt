/*
 * Drives a toolbar toggle that blocks or unblocks on-screen comment content in landscape. One
 * boolean is kept in step with the view's selected state, the persisted preferences and a
 * ContentVisibilityEvent on the EventBus. bindView seeds it, and each onClick flips it, toasts,
 * saves it, reposts it and logs the click.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.view.View
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.event.ContentVisibilityEvent
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.report.model.ReportBuilder
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LandscapeBlockBehavior : ToolbarListener.ToolbarViewListener {
    /**
     * Current block state, where true means blocked; it matches view.isSelected after bindView or
     * onClick.
     */
    private var landscapeBlocked: Boolean = false

    override fun bindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 25658).isSupported) {
            return
        }
        val room = dataCenter.get<Room>("data_room", null)
        landscapeBlocked = LivePluginProperties.LANDSCAPE_BLOCK_ENABLE.value
        // The room default only wins until the user has clicked once. For example, stored false,
        // CLICKED false and danmakuDefault 2 give true; once CLICKED is true, the stored value is
        // kept as it is.
        if (LivePluginProperties.LANDSCAPE_BLOCK_CLICKED.value.not() && room != null && room.roomAuthStatus?.danmakuDefault == 2) {
            landscapeBlocked = true
        }
        view.isSelected = landscapeBlocked
        // Posted on every bind so listeners learn the starting state even if no click follows.
        EventBus.getInstance().post(ContentVisibilityEvent(landscapeBlocked))
    }

    override fun unbindView(view: View, dataCenter: DataCenter) {
        if (PatchProxy.proxy(arrayOf(view, dataCenter), this, changeQuickRedirect, false, 25659).isSupported) {
            return
        }
    }

    override fun onToolbarEvent(event: ToolbarCommand) {
        if (PatchProxy.proxy(arrayOf(event), this, changeQuickRedirect, false, 25661).isSupported) {
            return
        }
    }

    override fun onClick(v: View?) {
        if (PatchProxy.proxy(arrayOf(v), this, changeQuickRedirect, false, 25660).isSupported) {
            return
        }
        landscapeBlocked = !landscapeBlocked
        v?.isSelected = landscapeBlocked

        if (landscapeBlocked) {
            ToastUtils.showToast(R.string.live_comment_notice_close)
        } else {
            ToastUtils.showToast(R.string.live_comment_notice_open)
        }
        LivePluginProperties.LANDSCAPE_BLOCK_ENABLE.value = landscapeBlocked
        // Setting CLICKED stops later binds from replacing the saved choice with the room default.
        LivePluginProperties.LANDSCAPE_BLOCK_CLICKED.value = true
        EventBus.getInstance().post(ContentVisibilityEvent(landscapeBlocked))
        reportClick()
    }

    private fun reportClick() {
        if (PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 25662).isSupported) {
            return
        }
        // mute_barrage_type is the opposite of the new state: blocking logs close, and unblocking
        // logs open.
        EventTracker.getInstance().logEvent("livesdk_landscape_mute_gift_barrage_click", mapOf("room_orientation" to "1", "mute_barrage_type" to if (!landscapeBlocked) "open" else "close"),
                Room::class.java,
                ReportBuilder().roomId("live").contentType("click").eventType("live_detail"))
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
