/*
 * Listens for share outcomes and reports each one back to the owning ShareAction. A successful
 * share is logged, then sent with the room's id and labels. A failure finishes the action with the
 * error. A report request posts an AnchorReportEvent only when the anchor report URL setting is
 * non-empty. Every path that gets past the PatchProxy check ends by calling finish on the
 * ShareAction exactly once.
 */
package com.bytedance.android.livesdk.action.handlers

import android.text.TextUtils
import com.bytedance.android.livehostapi.business.depend.defaults.RoomPayload
import com.bytedance.android.livehostapi.business.depend.defaults.ShareListener
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.AnchorReportEvent
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * The callback called when users share the live room.
 */
class ShareCallback(
    private val shareAction: ShareAction,
    private val map: MutableMap<String, Any?>?
) : ShareListener {

    override fun onShareSuccess(string: String?, param: String?) {
        if (PatchProxy.proxy(arrayOf(string, param), this, patchRedirect, false, 17369).isSupported) {
            return
        }
        shareAction.logShare(map, string, param)
        val roomId = shareAction.room.id
        val labels = shareAction.room.labels
        shareAction.sendShare(roomId, param, 1, labels)

        shareAction.finish(null)

    }

    fun onShareFailed(e: Throwable?) {
        if (PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 17368).isSupported) {
            return
        }
        // finish with error
        shareAction.finish(e)
    }

    fun onReport(e: RoomPayload?): Boolean {
        val result = PatchProxy.proxy(arrayOf(e), this, patchRedirect, false, 17367)
        if (result.isSupported) {
            return result.result as Boolean
        } else {
            // Only whether the URL is empty matters here. TextUtils.isEmpty treats null as empty,
            // and the URL itself is not put into the event.
            val reportUrl = LiveSettingKeys.LIVE_ANCHOR_REPORT_URL.value
            return if (!TextUtils.isEmpty(reportUrl)) {
                val anchor = shareAction.room.owner
                val anchorId = anchor.secUid
                val roomId = shareAction.room.id
                val currentUser = shareAction.getCurrentUser()
                // The event carries the anchor's secUid, the room id and the current user's
                // secUid, in that order.
                EventBus.getInstance().post(AnchorReportEvent(anchorId, roomId, currentUser.secUid))
                shareAction.finish(null)
                true
            } else {
                shareAction.finish(null)
                false
            }
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }
}
