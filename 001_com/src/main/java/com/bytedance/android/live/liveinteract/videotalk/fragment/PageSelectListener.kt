/*
 * Reports an invite-button impression to EventTracker when the user settles on the apply page
 * (position 0) or the invite page (position 1) of the talk dialog's ViewPager. A report needs the
 * invite setting on, hideInvite false and the matching page config on the fragment enabled. Each
 * log carries the live type, the anchor id, the room id and which page was shown. Scroll callbacks
 * are ignored.
 */
package com.bytedance.android.live.liveinteract.videotalk.fragment

import androidx.viewpager.widget.ViewPager
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.room.IRoomService
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class PageSelectListener internal constructor(internal val fragment: VideoTalkDialogFragment, internal val hideInvite: Boolean) : ViewPager.OnPageChangeListener {
    companion object {
        @JvmField var redirectPatch: ChangeQuickRedirect? = null
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    // 邀请功能开启时，切到申请页或邀请页上报邀请按钮展示
    override fun onPageSelected(position: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(position), this, redirectPatch, false, 13919).isSupported) {
            return
        }
        var liveType: String
        val enableInvite = LiveSettingKeys.LIVE_ENABLE_INVITE_IN_CHATROOM.value
        if (enableInvite as Boolean && !hideInvite) {
            // The room is looked up once per selection and shared by both page branches.
            val currentRoom: Room? = (ServiceManager.getService(IRoomService::class.java) as IRoomService).currentRoom
            if (position == 0 && fragment.getApplyPageConfig().enabled) {
                val params: HashMap<String, String> = HashMap<String, String>()
                val isAudio: Boolean? = if (currentRoom != null) currentRoom.isLiveTypeAudio else null
                // An audio room is logged as voice_live and any other room as video_live.
                if (isAudio!!) {
                    liveType = "voice_live"
                } else {
                    liveType = "video_live"
                }
                params.put("live_type", liveType)
                // A missing owner makes the anchor id the text null, because the nullable value
                // goes through toString.
                params.put("anchor_id", (if (currentRoom != null) currentRoom.owner?.id else null).toString())
                params.put("room_id", currentRoom!!.id.toString())
                params.put("request_page", "apply")
                EventTracker.inst().sendLog("livesdk_anchor_invite_user_button_show", params)
            }
            // Positions other than 0 and 1 match neither branch, so no event is sent for them.
            if (position == 1 && fragment.getInvitePageConfig().enabled) {
                val params: HashMap<String, String> = HashMap<String, String>()
                val isAudio: Boolean? = if (currentRoom != null) currentRoom.isLiveTypeAudio else null
                if (isAudio!!) {
                    liveType = "voice_live"
                } else {
                    liveType = "video_live"
                }
                params.put("live_type", liveType)
                params.put("anchor_id", (if (currentRoom != null) currentRoom.owner?.id else null).toString())
                params.put("room_id", currentRoom!!.id.toString())
                params.put("request_page", "invite")
                EventTracker.inst().sendLog("livesdk_anchor_invite_user_button_show", params)
            }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
