package com.bytedance.android.live.liveinteract.chatroom.chatroom

import androidx.recyclerview.widget.RecyclerView
import com.bytedance.android.live.liveinteract.api.BaseLinkWidget
import com.bytedance.android.live.liveinteract.chatroom.chatroom.ui.VideoTalkRoomAnchorDialog
import com.bytedance.android.live.liveinteract.plantform.base.LinkMicManager
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.liveinteract.videotalk.VideoTalkServiceImpl
import com.bytedance.android.live.liveinteract.videotalk.adapter.VideoTalkRoomWindowAdapter
import com.bytedance.android.live.liveinteract.videotalk.ui.VideoTalkRoomWindowManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.message.model.EmojiMessage

/**
 * The anchor's window on its video talk room (what `IInteractService.createLinkVideoTalkRoomAnchorWidget`
 * makes): the room's seats with the guests on them, from the video talk's guest queue. A tap on a guest
 * opens [VideoTalkRoomAnchorDialog] (the guest's profile, taking the guest off the seat after a
 * confirmation, cancel); the anchor invites to the empty seats from the link dialog.
 */
class VideoTalkRoomAnchorWidget : BaseLinkWidget(), VideoTalkRoomWindowAdapter.GuestActionListener {
    var windowManager: VideoTalkRoomWindowManager? = null
    /** The sheet on the guest tapped last. */
    var guestDialog: VideoTalkRoomAnchorDialog? = null

    private val guestWatcher = object : LinkMicManager.GuestListenerAdapter() {
        override fun onGuestsUpdated(list: List<LinkMicUser>) {
            windowManager?.updateGuests(list)
        }
    }

    override fun getLayoutId(): Int = R.layout.ttlive_widget_video_talk_room_guest

    override fun onLoad(vararg args: Any?) {
        VideoTalkServiceImpl.attach(dataCenter ?: return)
        val service = VideoTalkServiceImpl.instance
        windowManager = VideoTalkRoomWindowManager(contentView.findViewById<RecyclerView>(R.id.video_talk_room_window), true, this)
        windowManager?.updateGuests(service?.queue?.guests)
        service?.setGuestListener(guestWatcher)
    }

    override fun onUnload() {
        VideoTalkServiceImpl.instance?.removeGuestListener(guestWatcher)
        guestDialog?.dismiss()
        guestDialog = null
    }

    override fun onGuestAvatarClick(guest: LinkMicUser?) {
        val user = guest?.user ?: return
        guestDialog = VideoTalkRoomAnchorDialog(context, user).also { it.show() }
    }

    override fun onEmptySeatClick(index: Int) {
    }

    override fun onGuestSendGiftClick(guest: LinkMicUser?) {
        val user = guest?.user ?: return
        dataCenter?.put("cmd_send_gift", user)
    }

    /** A guest's emoji was shown on its seat. */
    override fun onEmojiSent(emoji: EmojiMessage) {
    }

    /** The seats show a guest's silence themselves. */
    override fun onGuestMuteChanged(index: Int, audioMute: Boolean) {
    }
}
