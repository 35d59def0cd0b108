package com.bytedance.android.live.liveinteract.videotalk.widget

import android.Manifest
import android.app.Activity
import android.app.Dialog
import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.linkpk.LinkPkDataManager
import com.bytedance.android.live.liveinteract.api.link.state.LinkPlayerState
import com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.VideoTalkRoomApplyCancelDialog
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager
import com.bytedance.android.live.liveinteract.plantform.core.LinkInteractManager
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl
import com.bytedance.android.live.liveinteract.videotalk.adapter.VideoTalkRoomWindowAdapter
import com.bytedance.android.live.liveinteract.videotalk.presenter.VideoTalkRoomGuestPresenter
import com.bytedance.android.live.liveinteract.videotalk.ui.VideoTalkRoomWindowManager
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.bus.EventBus
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.message.model.EmojiMessage
import com.bytedance.android.livesdk.prompt.PermissionRequester
import com.bytedance.android.livesdk.user.LoginDialogBuilder
import com.bytedance.android.livesdk.widget.LiveDialog
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.LiveWidget
import com.meituan.robust.ChangeQuickRedirect

/**
 * A viewer's window on a video talk room: the room's seats with the guests on them
 * ([VideoTalkRoomWindowManager]). A tap on an empty seat asks first ([ConfirmClickListener]), then
 * the viewer (signed in, with the microphone allowed) applies for that seat through
 * [VideoTalkRoomGuestPresenter]; a guest already on a seat moves to the empty one through the seat sheet
 * ([VideoTalkRoomApplyCancelDialog]); a tap on a guest opens the guest's profile.
 */
class VideoTalkRoomGuestWidget : LiveWidget(), VideoTalkRoomGuestPresenter.IView,
        VideoTalkRoomWindowAdapter.GuestActionListener {

    /** The action the viewer confirmed last; it runs once the confirmation is handled. */
    var pendingRunnable: Runnable? = null
    /** Whether the viewer confirmed the apply. */
    var confirmed = false
    var presenter: VideoTalkRoomGuestPresenter? = null
    var windowManager: VideoTalkRoomWindowManager? = null
    var confirmDialog: Dialog? = null

    private val guestWatcher = object : LinkMicManager.GuestListenerAdapter() {
        override fun onGuestsUpdated(list: List<LinkMicUser>) {
            windowManager?.updateGuests(list)
        }
    }

    override fun getLayoutId(): Int = R.layout.ttlive_widget_video_talk_room_guest

    override fun onLoad(vararg args: Any?) {
        val dataCenter = dataCenter ?: return
        val room = dataCenter.get<Room>("data_room") ?: return
        VideoTalkServiceImpl.attach(dataCenter)
        val service = VideoTalkServiceImpl.instance
        val linkManager = service?.linkController ?: LinkInteractManager(dataCenter, LinkPkDataManager.getInstance())
        presenter = VideoTalkRoomGuestPresenter(context, room, dataCenter, linkManager).also { it.onLoad(this) }
        windowManager = VideoTalkRoomWindowManager(contentView.findViewById<RecyclerView>(R.id.video_talk_room_window), false, this)
        windowManager?.updateGuests(service?.queue?.guests)
        service?.setGuestListener(guestWatcher)
        // a viewer who never linked is not linked
        if (LinkPlayerState.inst().value == null) LinkPlayerState.inst().setValue(0)
    }

    override fun onUnload() {
        VideoTalkServiceImpl.instance?.removeGuestListener(guestWatcher)
        confirmDialog?.dismiss()
        confirmDialog = null
        presenter?.onUnload()
        presenter = null
    }

    /** The presenter that applies for the seats and starts the talk. */
    fun talkPresenter(): VideoTalkRoomGuestPresenter = presenter!!

    /** The viewer confirmed: a new apply may go out (the presenter sends one per confirmation). */
    fun handleConfirm() {
        confirmDialog = null
        presenter?.requestSent = false
    }

    /**
     * The viewer answers the invite of room [roomId] from [secUserId] with [action] (an
     * InviteAction): once the microphone is allowed the talk starts ([PermissionGrantHandler]).
     */
    fun answerInvite(roomId: Long, secUserId: String, action: Int) {
        val activity = context as? Activity ?: return
        PermissionRequester.request(activity)
                .check(PermissionGrantHandler(this, roomId, secUserId, action), Manifest.permission.RECORD_AUDIO)
    }

    /** Applies for seat [index] (0-based): signed in first; the presenter asks for the microphone. */
    fun applyForSeat(index: Int) {
        val presenter = presenter ?: return
        presenter.position = index + 1
        val user = ServiceManager.getService(UserHostService::class.java)?.user() ?: return
        if (user.isLoggedIn) {
            VideoTalkRoomGuestPresenter.UserInfoCallback(presenter).onSuccess(user.curUser)
        } else {
            user.login(context, LoginDialogBuilder()).firstOrError()
                    .subscribe(VideoTalkRoomGuestPresenter.UserInfoCallback(presenter))
        }
    }

    override fun onEmptySeatClick(index: Int) {
        // a guest on a seat moves to the empty one on the seat sheet
        if (LinkPlayerState.inst().value == VideoTalkServiceImpl.STATE_LINKED) {
            confirmDialog = VideoTalkRoomApplyCancelDialog(context, dataCenter, index + 1, true).also { it.show() }
            return
        }
        val apply = Runnable { applyForSeat(index) }
        confirmDialog = LiveDialog.Builder(context)
                .setMessage(context.getString(R.string.ttlive_video_talk_room_apply_confirm, index + 1))
                .setButton(0, R.string.ttlive_video_talk_room_apply, ConfirmClickListener(this, apply))
                .setCancelable(true)
                .show()
    }

    override fun onGuestAvatarClick(guest: LinkMicUser?) {
        val user = guest?.user ?: return
        EventBus.getInstance().post(UserProfileEvent(user))
    }

    override fun onGuestSendGiftClick(guest: LinkMicUser?) {
        val user = guest?.user ?: return
        dataCenter?.put("cmd_send_gift", user)
    }

    /** A guest's emoji was shown on its seat; a viewer's window has nothing more to do with it. */
    override fun onEmojiSent(emoji: EmojiMessage) {
    }

    /** The seats show a guest's silence themselves (the adapter's silence_status). */
    override fun onGuestMuteChanged(index: Int, audioMute: Boolean) {
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
