/*
 * Handles a click on the ad toast dialog. It reports a click event and records in the preference
 * store that the toast was acted on for this room, user and link. It then dismisses the dialog and
 * opens the ad link. The opened link comes from the constructor's adInfo, while the stored key
 * reads behavior.adInfo.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.content.DialogInterface
import com.bytedance.android.live.base.model.user.CurrentUser
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livehostapi.business.depend.livead.AdInfo
import com.bytedance.ies.storage.PreferenceStore
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class LiveAdToastClickListener(private val adInfo: AdInfo, private val behavior: ToolbarLiveAdBehavior) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, i: Int) {
        if (PatchProxy.proxy(arrayOf(di, Integer.valueOf(i)), this, changeQuickRedirect, false, 25813).isSupported) {
        }
        else {
            behavior.sendEvent("live_toast_click_open")
            // Remember that the toast was handled for this room, user and link
            if (!PatchProxy.proxy(arrayOfNulls<Any>(0), behavior, ToolbarLiveAdBehavior.changeQuickRedirect, false, 25836).isSupported) {
                val room: Room? = behavior.room
                val roomId: Long? = room?.id
                val userId: Long
                if (ServiceManager.getService(UserHostService::class.java).user().isLogin()) {
                    val currentUser: CurrentUser = ServiceManager.getService(UserHostService::class.java).user().getCurrentUser()
                    userId = currentUser.id
                } else {
                    userId = 0L
                }
                val linkUrl: String? = behavior.adInfo?.linkUrl
                val store: PreferenceStore = behavior.preferenceStore()
                val builder = StringBuilder()
                // The key joins the parts with no separators. For room 123, a logged-out user and
                // link "x", it becomes "1230x"; a null room or link appends "null".
                builder.append(roomId)
                builder.append(userId)
                builder.append(linkUrl)
                store.put(builder.toString(), true)
            }
            di!!.dismiss()
            behavior.liveAd().handleOpenUrl(adInfo.linkUrl, false, behavior.openUrlParam)
        }
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
