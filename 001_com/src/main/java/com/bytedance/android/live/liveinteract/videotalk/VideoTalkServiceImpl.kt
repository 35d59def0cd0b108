package com.bytedance.android.live.liveinteract.videotalk

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.liveinteract.api.event.model.LinkEvent
import com.bytedance.android.live.liveinteract.audience.AudienceLinkContext
import com.bytedance.android.live.liveinteract.audience.AudienceLinkManager
import com.bytedance.android.live.liveinteract.plantform.base.Callback
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAdminService
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAnchorService
import com.bytedance.android.live.liveinteract.plantform.core.LinkInteractManager
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkGuestService
import com.bytedance.android.live.liveinteract.videotalk.widget.VideoTalkAdminContextFactory
import com.bytedance.android.live.liveinteract.videotalk.widget.VideoTalkGuestContextFactory
import com.bytedance.live.datacontext.DataContexts

/**
 * The video talk's service, as its dialogs reach it through the three locators: the anchor's
 * ("anchor_video_talk"), the admin's ("admin_video_talk", which also answers the guest calls) and this
 * user's guest seat ("guest_video_talk"). [register] attaches the anchor and admin contexts when the SDK
 * registers its services; the guest context holds this service only while this user is on a seat of the
 * talk (from [joinTalk] until it leaves), so the guest's own buttons show only then.
 */
class VideoTalkServiceImpl : VideoTalkAdminService, VideoTalkAnchorService {

    /** The talk's state: [STATE_IDLE], [STATE_APPLYING] or [STATE_LINKED]. */
    private var state = STATE_IDLE
    /** The seat this user holds (0: none). */
    private var seat = 0
    private var applyType = 0
    private var guestEnabled = true
    private var anchorEnabled = true
    private var talkInfo: LinkMicUser? = null
    private var talkUser: User? = null
    private val guestListeners = mutableListOf<LinkMicManager.GuestListenerAdapter>()
    private val anchorListeners = mutableListOf<LinkMicManager.LinkListener<LinkMicUser>>()
    private val anchorCallbacks = mutableListOf<Callback<LinkEvent?>>()
    private var talkCallback: Callback<LinkEvent>? = null
    private val mutedUsers = mutableMapOf<Long, Boolean>()
    private var guestContext: VideoTalkGuestContext? = null

    /** The room's guests and applying viewers, once a room's talk hands them in. */
    var queue: LinkMicManager<LinkMicUser>? = null
    var linkController: LinkInteractManager? = null
    var audience: AudienceLinkContext? = null

    override val talkQueue: LinkMicManager<LinkMicUser>? get() = queue
    override val talkAudience: AudienceLinkContext? get() = audience
    override val guestAudience: AudienceLinkManager? get() = audience

    override fun getGuestQueue(): LinkMicManager<LinkMicUser>? = queue
    override fun getController(): LinkInteractManager? = linkController

    // guest side

    override fun setGuestListener(listener: LinkMicManager.GuestListenerAdapter?) {
        if (listener != null && listener !in guestListeners) {
            guestListeners.add(listener)
            queue?.addListener(listener)
        }
    }

    override fun removeGuestListener(listener: LinkMicManager.GuestListenerAdapter?) {
        if (listener != null && guestListeners.remove(listener)) {
            queue?.removeListener(listener)
        }
    }

    override fun setGuestEnabled(forbid: Boolean) {
        guestEnabled = !forbid
    }

    /** This user takes a seat of the talk: the guest locator finds this service from now on. */
    override fun joinTalk(second: Long) {
        if (!guestEnabled) return
        state = STATE_LINKED
        if (seat == 0) seat = 1
        if (guestContext == null) {
            val context = DataContexts.attach(VideoTalkGuestContextFactory(), GUEST_KEY)
            context.service.tryInitialize(this as VideoTalkGuestService)
            guestContext = context
        }
    }

    /** This user leaves the talk: the guest locator finds no service any more. */
    override fun leaveTalk(code: Long) {
        state = STATE_IDLE
        seat = 0
        applyType = 0
        guestContext?.let {
            it.onCleared()
            DataContexts.attach(VideoTalkGuestContextFactory(), GUEST_KEY)
        }
        guestContext = null
    }

    /** A seat of 0 (none) takes this user off the talk. */
    override fun setSeat(seat: Int) {
        if (seat <= 0) {
            leaveTalk(0)
        } else {
            this.seat = seat
        }
    }

    /** An apply for a seat: [from] is the seat asked for, [to] whether a position was given. */
    override fun moveSeat(from: Int, to: Int) {
        if (state == STATE_LINKED) {
            if (from > 0) seat = from
            return
        }
        state = STATE_APPLYING
        seat = from
        applyType = to
    }

    /** Cancels an apply; a linked guest keeps its seat. */
    override fun reset() {
        if (state == STATE_APPLYING) {
            state = STATE_IDLE
            seat = 0
            applyType = 0
        }
    }

    override fun sendGuestMessage(state: Long, s: String?, code: Int) {
        talkCallback?.onResult(LinkEvent(REFRESHED))
    }

    fun getSeat(): Int = seat

    // admin side

    override fun setTalkInfo(config: LinkMicUser) {
        talkInfo = config
    }

    override fun startTalk() {
        state = STATE_LINKED
    }

    override fun stopTalk() {
        state = STATE_IDLE
    }

    override fun resetTalk() {
        state = STATE_IDLE
        talkInfo = null
        talkUser = null
        queue?.clear()
    }

    override fun sendTalkMessage(code: Long, s: String?) {
        talkCallback?.onResult(LinkEvent(REFRESHED))
    }

    override fun setTalkCallback(event: Callback<LinkEvent>?) {
        talkCallback = event
    }

    override fun setTalkUser(code: Long, user: User?, second: Int) {
        talkUser = user
    }

    override fun getTalkState(): Int = state

    // anchor side

    override fun setAnchorInfo(config: LinkMicUser) {
        talkInfo = config
    }

    override fun startAnchorTalk() {
        if (anchorEnabled) state = STATE_LINKED
    }

    override fun endTalk() {
        state = STATE_IDLE
    }

    override fun clearTalk() {
        resetTalk()
    }

    override fun setAnchorEnabled(forbid: Boolean) {
        anchorEnabled = !forbid
    }

    override fun sendAnchorMessage(state: Long, s: String?) {
        anchorCallbacks.toList().forEach { it.onResult(LinkEvent(REFRESHED)) }
    }

    override fun setAnchorCallback(callback: Callback<LinkEvent?>?) {
        if (callback != null && callback !in anchorCallbacks) anchorCallbacks.add(callback)
    }

    override fun removeAnchorCallback(callback: Callback<LinkEvent?>?) {
        anchorCallbacks.remove(callback)
    }

    override fun setRemoteMuted(userId: Long, mute: Boolean) {
        mutedUsers[userId] = mute
    }

    override fun setAnchorAudio(code: Long, openMic: Boolean) {
        mutedUsers[code] = !openMic
    }

    fun isMuted(userId: Long): Boolean = mutedUsers[userId] == true

    override fun addAnchorListener(listener: LinkMicManager.LinkListener<LinkMicUser>?) {
        if (listener != null && listener !in anchorListeners) {
            anchorListeners.add(listener)
            queue?.addListener(listener)
        }
    }

    override fun removeAnchorListener(listener: LinkMicManager.LinkListener<LinkMicUser>?) {
        if (listener != null && anchorListeners.remove(listener)) {
            queue?.removeListener(listener)
        }
    }

    override fun getTalkStatus(): Int = state

    companion object {
        const val STATE_IDLE = 0
        const val STATE_APPLYING = 1
        const val STATE_LINKED = 2
        const val GUEST_KEY = "guest_video_talk"
        /** [LinkEvent.type]: the link state was refreshed. */
        const val REFRESHED = 1

        /** Attaches the video talk's contexts with one service, where the SDK registers its services. */
        @JvmStatic
        fun register(): VideoTalkServiceImpl {
            val service = VideoTalkServiceImpl()
            DataContexts.attach(VideoTalkAnchorContext(), "anchor_video_talk").service.tryInitialize(service as VideoTalkAnchorService)
            DataContexts.attach(VideoTalkAdminContextFactory(), "admin_video_talk").service.tryInitialize(service as VideoTalkAdminService)
            DataContexts.attach(VideoTalkGuestContextFactory(), GUEST_KEY)
            return service
        }
    }
}
