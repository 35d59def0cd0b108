/*
 * Declares the anchor side of a video talk: its queue of linked users, starting, ending and
 * clearing, enabling, messages, remote muting, audio, and listeners. Callbacks here take
 * Callback<LinkEvent?>, so delivered events may be null, unlike AnchorService's
 * Callback<LinkEvent>. The companion reads the service value of the "anchor_video_talk" context.
 */
package com.bytedance.android.live.liveinteract.plantform.base

import com.bytedance.android.live.liveinteract.audience.AudienceLinkContext
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.liveinteract.videotalk.VideoTalkAnchorContext
import com.bytedance.android.live.liveinteract.api.event.model.LinkEvent
import com.bytedance.live.datacontext.DataContexts
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

interface VideoTalkAnchorService {
    val talkQueue: LinkMicManager<LinkMicUser>?

    /**
     *  初始化连麦
     * @param config
     */
    fun setAnchorInfo(config: LinkMicUser)



    fun startAnchorTalk()

    fun endTalk()

    fun clearTalk()

    fun setAnchorEnabled(forbid: Boolean)

    /**
     * 连麦消息
     * @param state  消息状态
     * @param s 扩展信息
     */
    fun sendAnchorMessage(state: Long, s: String?)

    /**
     * Pair this with removeAnchorCallback, passing the same object; addAnchorListener and
     * removeAnchorListener pair up the same way.
     */
    fun setAnchorCallback(callback: Callback<LinkEvent?>?)

    fun removeAnchorCallback(callback: Callback<LinkEvent?>?)

    fun setRemoteMuted(userId: Long, mute: Boolean)

    fun setAnchorAudio(code: Long, openMic: Boolean)

    /** Gives the guest [userId] its voice back, unless [keepMuted]. */
    fun resumeAnchorAudio(userId: Long, keepMuted: Boolean)

    fun addAnchorListener(listener: LinkMicManager.LinkListener<LinkMicUser>?)

    fun removeAnchorListener(listener: LinkMicManager.LinkListener<LinkMicUser>?)

    fun getTalkStatus(): Int

    val talkAudience: AudienceLinkContext?

    companion object VideoTalkAnchorLocator {
        // Returns null when no context is registered as "anchor_video_talk" or the context is not
        // a VideoTalkAnchorContext. When PatchProxy reports the call as supported, its result is
        // returned instead.
        fun locate(): VideoTalkAnchorService? {
            val result = PatchProxy.proxy(arrayOf(), this, changeQuickRedirect, false, 13329)
            if (result.isSupported) {
                return result.result as VideoTalkAnchorService?
            }
            val context =
                DataContexts.findContext("anchor_video_talk")
                        as? VideoTalkAnchorContext
            return context?.service?.value
        }

        var changeQuickRedirect: ChangeQuickRedirect? = null

    }
}
