package com.bytedance.android.live.liveinteract.plantform.base

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.liveinteract.videotalk.VideoTalkAdminContext
import com.bytedance.android.live.liveinteract.api.event.model.LinkEvent
import com.bytedance.live.datacontext.DataContexts
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * Extends VideoTalkGuestService, so an admin implementation must also provide every guest seat and
 * message call.
 */
interface VideoTalkAdminService : VideoTalkGuestService {
    /**
     *  初始化连麦
     * @param config
     */
    fun setTalkInfo(config: LinkMicUser)

    fun startTalk()

    fun stopTalk()

    fun resetTalk()

    fun sendTalkMessage(code: Long, s: String?)

    fun setTalkCallback(event: Callback<LinkEvent>?)

    fun setTalkUser(code: Long, user: User?, second: Int)

    fun getTalkState() : Int

    /** Silences the guest [userId] of the talk. */
    fun silenceTalkUser(userId: Long)

    /** Lets the guest [userId] of the talk speak again. */
    fun unsilenceTalkUser(userId: Long)

    /** Ends this user's apply to the talk. */
    fun finishTalk()

    /** Takes this user off its seat; [reason] is a TalkAction. */
    fun kickOut(reason: String)

    companion object VideoTalkAdminLocator {
        /**
         * Returns null if no context is registered as "admin_video_talk", if that context is not a
         * VideoTalkAdminContext, or if its service value is empty.
         */
        fun locate(): VideoTalkAdminService? {
            // A supported redirect result replaces the lookup.
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13328)
            if (result.isSupported) {
                return result.result as VideoTalkAdminService?
            }
            val context =
                DataContexts.findContext("admin_video_talk")
                        as? VideoTalkAdminContext
            return context?.service?.value
        }

        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
