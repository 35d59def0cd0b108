package com.bytedance.android.live.liveinteract.videotalk

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.live.linkpk.LinkPkDataManager
import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState
import com.bytedance.android.live.liveinteract.plantform.api.LinkApi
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
import com.bytedance.android.live.liveinteract.plantform.core.LinkAudienceListener
import com.bytedance.android.live.liveinteract.videotalk.dialog.VideoTalkBeInvitedDialog
import com.bytedance.android.live.liveinteract.videotalk.manager.VideoTalkManager
import com.bytedance.android.live.liveinteract.videotalk.widget.VideoTalkAdminContextFactory
import com.bytedance.android.live.liveinteract.videotalk.widget.VideoTalkGuestContextFactory
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.message.model.InviteAction
import com.bytedance.android.livesdk.message.model.LinkMessage2
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter
import com.bytedance.live.datacontext.DataContexts
import androidx.fragment.app.FragmentManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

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

    /** The room's guests and applying viewers, once a room's talk hands them in ([attachRoom]). */
    var queue: LinkMicManager<LinkMicUser>? = null
    var linkController: LinkInteractManager? = null
    var audience: AudienceLinkContext? = null
    private var room: Room? = null
    private val requests = CompositeDisposable()
    /** Where an invite to this viewer shows its sheet: the room's layer ([attachViewer]). */
    var inviteHost: FragmentManager? = null

    /** An invite to this viewer (a link message of type 13) opens its sheet; its answer needs the guest service. */
    private val inviteWatcher = object : LinkAudienceListener() {
        override fun onInviteReceived(message: LinkMessage2) {
            val host = inviteHost ?: return
            if (host.isStateSaved) return
            openGuest()
            VideoTalkBeInvitedDialog().also { it.room = room; it.message = message }.show(host, "video_talk_be_invited")
        }
    }

    /** Follows this user's seat in the room's guest list. */
    private val seatWatcher = object : LinkMicManager.GuestListenerAdapter() {
        override fun onGuestsUpdated(list: List<LinkMicUser>) {
            val mine = list.firstOrNull { it.user != null && it.user.id == currentUserId() }
            if (mine != null) {
                takeSeat(if (mine.userPosition > 0) mine.userPosition else 1)
            } else if (state == STATE_LINKED && seat > 0) {
                leaveSeat()
            }
        }

        override fun onGuestLeft(userId: Long, linkId: String?) {
            if (userId == currentUserId() && state == STATE_LINKED) leaveSeat()
        }
    }

    /**
     * Hands this service the talk of the room in [dataCenter] ("data_room"): a guest queue loading the
     * room's linked guests and applying viewers, the link controller and the audience link. The same
     * room keeps what it has.
     */
    fun attachRoom(dataCenter: DataCenter) {
        val room = dataCenter.get<Room>("data_room") ?: return
        if (queue != null && this.room?.id == room.id) return
        detachRoom()
        this.room = room
        val holder = LinkPkDataManager.getInstance()
        val talk = VideoTalkManager(room)
        guestListeners.forEach { talk.addListener(it) }
        anchorListeners.forEach { talk.addListener(it) }
        talk.addListener(seatWatcher)
        queue = talk
        linkController = LinkInteractManager(dataCenter, holder)
        audience = AudienceLinkContext(dataCenter, holder).also {
            it.registerInviteObserver()
            it.addLinkListener(inviteWatcher)
        }
        talk.start()
    }

    /** Lets the room's talk go (its queue stops); this user leaves its seat here. */
    fun detachRoom() {
        queue?.release()
        audience?.release()
        linkController?.disposables?.clear()
        requests.clear()
        queue = null
        linkController = null
        audience = null
        room = null
        inviteHost = null
        if (guestContext != null) leaveSeat()
    }

    private fun currentUserId(): Long =
        ServiceManager.getService(UserHostService::class.java)?.user()?.currentUserId ?: 0L

    private fun api(): LinkApi = ApiServiceProvider.getInstance().getService(LinkApi::class.java)

    /** Silences ([mute]) or unsilences the guest [userId] of the room through the link server. */
    private fun silence(userId: Long, mute: Boolean) {
        val roomId = room?.id ?: return
        val request = if (mute) api().silence(roomId, userId) else api().unSilence(roomId, userId)
        requests.add(request.observeOn(AndroidSchedulers.mainThread())
                .subscribe({ mutedUsers[userId] = mute }, { }))
    }

    /** This user leaves the room's link (a seat or an apply) through the link server. */
    private fun requestLeave() {
        val roomId = room?.id ?: return
        requests.add(api().leave(roomId).observeOn(AndroidSchedulers.mainThread()).subscribe({ }, { }))
    }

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

    /** This user is on seat [seat] of the talk: the guest locator finds this service from now on. */
    fun takeSeat(seat: Int) {
        if (!guestEnabled) return
        state = STATE_LINKED
        this.seat = seat
        LinkPlayerState.inst().setValue(STATE_LINKED)
        openGuest()
    }

    /** The guest locator finds this service from now on. */
    private fun openGuest() {
        if (guestContext == null) {
            val context = DataContexts.attach(VideoTalkGuestContextFactory(), GUEST_KEY)
            context.service.tryInitialize(this as VideoTalkGuestService)
            guestContext = context
        }
    }

    /** This user is off the talk: the guest locator finds no service any more. */
    private fun leaveSeat() {
        state = STATE_IDLE
        seat = 0
        applyType = 0
        LinkPlayerState.inst().setValue(STATE_IDLE)
        guestContext?.let {
            it.onCleared()
            DataContexts.attach(VideoTalkGuestContextFactory(), GUEST_KEY)
        }
        guestContext = null
    }

    /** This guest silences itself ([second]: its user id). */
    override fun joinTalk(second: Long) {
        silence(second, true)
    }

    /** This guest speaks again ([code]: its user id). */
    override fun leaveTalk(code: Long) {
        silence(code, false)
    }

    /** This user leaves its seat; [seat] tells where it asked from (SeatPosition). */
    override fun setSeat(seat: Int) {
        requestLeave()
        leaveSeat()
    }

    /**
     * An apply for a seat: [from] is the seat asked for, [to] whether a position was given. A guest on a
     * seat asks the server to move it there, as an apply does; the next guest list shows it there.
     */
    override fun moveSeat(from: Int, to: Int) {
        if (state == STATE_LINKED) {
            if (from > 0) linkController?.applyLinkMic(to, from, 16)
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

    /** An admin silences the guest [userId]. */
    override fun silenceTalkUser(userId: Long) = silence(userId, true)

    /** An admin lets the guest [userId] speak again. */
    override fun unsilenceTalkUser(userId: Long) = silence(userId, false)

    /** This user's apply ends (the link state button, asked first). */
    override fun finishTalk() {
        requestLeave()
        reset()
        LinkPlayerState.inst().setValue(STATE_IDLE)
    }

    /** This user leaves its seat for [reason] (TalkAction). */
    override fun kickOut(reason: String) {
        setSeat(0)
    }

    /** This user answers the invite of room [state] from [s] (sec user id): [code] is an InviteAction. */
    override fun sendGuestMessage(state: Long, s: String?, code: Int) {
        linkController?.replyApply(state, s ?: "", code)
        talkCallback?.onResult(LinkEvent(REFRESHED))
        // a refused invite leaves this viewer off the talk
        if (code == InviteAction.Reject.ordinal && this.state != STATE_LINKED) leaveSeat()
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

    /** The anchor takes the guest [state] (sec user id [s]) off its seat through the link server. */
    override fun sendAnchorMessage(state: Long, s: String?) {
        val roomId = room?.id ?: return
        requests.add(api().kickOut(roomId, state, s ?: "").observeOn(AndroidSchedulers.mainThread()).subscribe({
            val talk = queue as? VideoTalkManager
            talk?.findUser(state, null)?.let { guest ->
                talk.guests.remove(guest)
                talk.notifyGuestRemoved(guest)
                talk.listeners.toList().forEach { it.onGuestsUpdated(talk.guests) }
            }
            anchorCallbacks.toList().forEach { it.onResult(LinkEvent(REFRESHED)) }
        }, { }))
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

    /** The anchor opens ([openMic]) or silences the guest [code]'s microphone. */
    override fun setAnchorAudio(code: Long, openMic: Boolean) {
        silence(code, !openMic)
    }

    /** The anchor gives the guest [userId] its voice back (unless [keepMuted]). */
    override fun resumeAnchorAudio(userId: Long, keepMuted: Boolean) {
        setAnchorAudio(userId, !keepMuted)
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

        /** The service the SDK registered last. */
        @JvmStatic
        var instance: VideoTalkServiceImpl? = null
            private set

        /** Hands the registered service the talk of the room in [dataCenter] (see [attachRoom]). */
        @JvmStatic
        fun attach(dataCenter: DataCenter?) {
            if (dataCenter != null) instance?.attachRoom(dataCenter)
        }

        /** The viewer's room layer hands its room in; invites to this viewer show their sheet in [host]. */
        @JvmStatic
        fun attachViewer(dataCenter: DataCenter?, host: FragmentManager) {
            attach(dataCenter)
            instance?.inviteHost = host
        }

        /** Attaches the video talk's contexts with one service, where the SDK registers its services. */
        @JvmStatic
        fun register(): VideoTalkServiceImpl {
            instance?.detachRoom()
            val service = VideoTalkServiceImpl()
            instance = service
            DataContexts.attach(VideoTalkAnchorContext(), "anchor_video_talk").service.tryInitialize(service as VideoTalkAnchorService)
            DataContexts.attach(VideoTalkAdminContextFactory(), "admin_video_talk").service.tryInitialize(service as VideoTalkAdminService)
            DataContexts.attach(VideoTalkGuestContextFactory(), GUEST_KEY)
            return service
        }
    }
}
