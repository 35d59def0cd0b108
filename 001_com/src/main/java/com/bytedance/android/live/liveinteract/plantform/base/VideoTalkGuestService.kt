/*
 * Declares the guest side of a video talk: guest listeners, enabling, joining and leaving, seats,
 * reset, messages, and access to its controller, audience manager and queue. VideoTalkAdminService
 * extends this interface. The companion reads the service value of the "guest_video_talk" context,
 * and returns null when that context is missing or is not a VideoTalkGuestContext.
 */
package com.bytedance.android.live.liveinteract.plantform.base

import com.bytedance.android.live.liveinteract.audience.AudienceLinkManager
import com.bytedance.android.live.liveinteract.plantform.core.LinkInteractManager
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.liveinteract.videotalk.VideoTalkGuestContext
import com.bytedance.live.datacontext.DataContexts
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface VideoTalkGuestService {
    /**
     * Pair this with removeGuestListener, passing the same adapter.
     */
    fun setGuestListener(listener: LinkMicManager.GuestListenerAdapter?)

    fun removeGuestListener(listener: LinkMicManager.GuestListenerAdapter?)

    fun setGuestEnabled(forbid: Boolean)

    fun joinTalk(second: Long)

    fun leaveTalk(code: Long)

    /**
     *连麦状态
     */
    fun getController(): LinkInteractManager?

    fun setSeat(seat: Int)

    fun moveSeat(from: Int, to: Int)

    fun reset()

    /**
     * 连麦消息
     * @param state 消息状态
     * @param s 扩展信息
     * @param code 返回状态码
     */
    fun sendGuestMessage(state: Long, s: String?, code: Int)

    val guestAudience: AudienceLinkManager?

    fun getGuestQueue(): LinkMicManager<LinkMicUser>?

    companion object VideoTalkGuestLocator {
        // When PatchProxy reports the call as supported, its result replaces the context lookup.
        fun locate(): VideoTalkGuestService? {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13330)
            if (result.isSupported) {
                return result.result as VideoTalkGuestService?
            }
            val context =
                DataContexts.findContext("guest_video_talk")
                        as? VideoTalkGuestContext
            return context?.service?.value
        }

        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
