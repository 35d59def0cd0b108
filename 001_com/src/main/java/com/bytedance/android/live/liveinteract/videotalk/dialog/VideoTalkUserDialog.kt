/*
 * Shows a bottom-anchored dialog of actions on one linked-mic user and sends each tapped button to
 * an anchor, admin or guest service, chosen by the viewer's role. onCreate inflates the layout and
 * calls initViews, which resolves the user (either passed in or looked up through the guest queue
 * by linkId), wires the click listeners and picks whether the silence or unsilence button is
 * visible. onClick branches on the tapped view id; most branches dismiss this dialog first, then
 * either act at once or open a ConfirmDialog whose right button is one of the nested listeners.
 * Those listeners read linkUser and requestPage back from this dialog when confirmed, so both
 * fields must still hold their values at that point. Every method first offers the call to
 * PatchProxy and returns early when it reports the call as supported.
 */
package com.bytedance.android.live.liveinteract.videotalk.dialog

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.liveinteract.plantform.constant.SeatPosition
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAdminService
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkAnchorService
import com.bytedance.android.live.liveinteract.plantform.base.VideoTalkGuestService
import com.bytedance.android.live.liveinteract.plantform.effect.ChatroomTracker
import com.bytedance.android.live.liveinteract.plantform.effect.ConnectionAction
import com.bytedance.android.live.liveinteract.plantform.effect.InteractEventTracker
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.liveinteract.videotalk.manager.VideoTalkManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.eventbus.EventBus
import com.bytedance.android.livesdk.chatroom.event.UserProfileEvent
import com.bytedance.android.livesdk.common.PositionedDialog
import com.bytedance.android.livesdk.widget.ConfirmDialog
import com.bytedance.common.utility.UIUtils
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

/**
 * linkUser may be null, in which case initViews tries to resolve it from linkId; isAnchor sends
 * every action branch to the anchor service before any admin or guest check is made.
 */
class VideoTalkUserDialog(mContext: Context, @JvmField var linkUser: LinkMicUser?, private val isAnchor: Boolean, @JvmField val linkId: Long) : PositionedDialog(mContext, true), View.OnClickListener {
    private var cancelButton: TextView? = null
    private var disconnectButton: TextView? = null
    private var kickButton: TextView? = null
    private var profileButton: TextView? = null
    /**
     * Read by DisconnectClickListener to choose a SeatPosition ("seat" gives SEAT, "bottom" gives
     * BOTTOM, anything else gives DEFAULT) and passed to ChatroomTracker on silence, unsilence and
     * disconnect.
     */
    @JvmField
    var requestPage = ""
    private var silenceButton: TextView? = null
    private var titleView: TextView? = null
    private var unsilenceButton: TextView? = null

    /**
     * Fallback for a non-admin, non-anchor viewer acting on someone else: it does not perform the
     * action, it only shows one of two toasts depending on whether the current account is an
     * anchor user, then records the action with InteractEventTracker.
     */
    private fun applyAction(action: ConnectionAction) {
        if (PatchProxy.proxy(arrayOf<Any?>(action), this, changeQuickRedirect, false, 13797).isSupported) {
            return
        }
        if (ServiceManager.getService(UserHostService::class.java).user().isAnchorUser) {
            ToastUtils.showToast(2131569796)
        } else {
            ToastUtils.showToast(2131570744)
        }
        InteractEventTracker.track(action)
    }

    /**
     * True only when the user and its inner user are both non-null and the inner id equals the
     * current account id; a null argument or null inner user gives false.
     */
    private fun isCurrentUser(linkMicUser: LinkMicUser?): Boolean {
        val result = PatchProxy.proxy(arrayOf<Any?>(linkMicUser), this, changeQuickRedirect, false, 13798)
        if (result.isSupported) {
            return result.result as Boolean
        }
        if (linkMicUser != null) {
            val u = linkMicUser.user
            if (u != null && u.id == ServiceManager.getService(UserHostService::class.java).user().getCurrentUserId()) {
                return true
            }
        }
        return false
    }

    fun setRequestPage(requestPage: String): VideoTalkUserDialog {
        val result = PatchProxy.proxy(arrayOf<Any?>(requestPage), this, changeQuickRedirect, false, 13795)
        if (result.isSupported) {
            return result.result as VideoTalkUserDialog
        }
        this.requestPage = requestPage
        return this
    }

    /**
     * Cancel only dismisses. The other handled ids pass a second PatchProxy check before
     * dismissing, so a supported result there leaves this dialog open. Ids not listed, including
     * the kick button's, fall to the else branch and do nothing.
     */
    override fun onClick(view: View) {
        if (PatchProxy.proxy(arrayOf<Any?>(view), this, changeQuickRedirect, false, 13793).isSupported) {
            return
        }
        when (view.id) {
            2131166449 -> {
                dismiss()
                return
            }
            2131166462 -> {
                // Unsilence routing: anchor calls resumeAnchorAudio; a viewer acting on themselves
                // leaves the talk and is tracked; a non-admin acting on another only gets
                // applyAction; an admin acting on another calls unsilenceTalkUser.
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13796).isSupported) {
                    return
                }
                dismiss()
                if (isAnchor) {
                    val u = linkUser?.user
                    if (u != null) {
                        val service = VideoTalkAnchorService.locate()
                        if (service != null) {
                            service.resumeAnchorAudio(u.id, false)
                        }
                    }
                } else if (!ServiceManager.getService(UserHostService::class.java).user().isAdmin() || isCurrentUser(linkUser)) {
                    if (isCurrentUser(linkUser)) {
                        val guestService = VideoTalkGuestService.locate()
                        if (guestService != null) {
                            guestService.leaveTalk(ServiceManager.getService(UserHostService::class.java).user().getCurrentUserId())
                        }
                        ChatroomTracker.trackUnsilence(requestPage)
                        return
                    }
                    applyAction(ConnectionAction.UNSILENCE)
                } else {
                    val u2 = linkUser?.user
                    if (u2 != null) {
                        val videoTalkAdminService = VideoTalkAdminService.locate()
                        if (videoTalkAdminService != null) {
                            videoTalkAdminService.unsilenceTalkUser(u2.id)
                        }
                    }
                }
                return
            }
            2131167448 -> {
                // Disconnect routing decides the confirm title and right-button listener: anchor
                // gets KickClickListener titled with the abbreviated nickname, self gets
                // DisconnectClickListener, an admin acting on another gets BlockClickListener, and
                // a non-admin acting on another gets only applyAction with no confirm dialog.
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13794).isSupported) {
                    return
                }
                dismiss()
                // Both button texts are fetched before branching; the left button always uses the
                // shared DismissClickListener.DISMISS.
                val rBtText = ResourceUtils.getAppString(2131571317)
                val lBtText = ResourceUtils.getAppString(2131570079)
                val title: String
                val listener: DialogInterface.OnClickListener
                if (isAnchor) {
                    val u3 = linkUser?.user
                    // The nickname passed to abbreviateName is null when the user is null.
                    title = ResourceUtils.getAppStringWithArgs(2131571626, LinkMicUser.abbreviateName(u3?.nickName))
                    listener = KickClickListener(this)
                } else if (!ServiceManager.getService(UserHostService::class.java).user().isAdmin() || isCurrentUser(linkUser)) {
                    if (isCurrentUser(linkUser)) {
                        title = ResourceUtils.getAppString(2131571628)
                        listener = DisconnectClickListener(this)
                    } else {
                        // Returns before the ConfirmDialog is built, because title and listener
                        // stay unassigned on this path.
                        applyAction(ConnectionAction.DISCONNECT)
                        return
                    }
                } else {
                    val u4 = linkUser?.user
                    title = ResourceUtils.getAppStringWithArgs(2131571626, LinkMicUser.abbreviateName(u4?.nickName))
                    listener = BlockClickListener(this)
                }
                ConfirmDialog.Builder(context).setTitle(title).setRightButton(rBtText, listener).setLeftButton(lBtText, DismissClickListener.DISMISS).create()
                return
            }
            2131174237 -> {
                // Posts the profile event even when the inner user is null, with fixed position
                // and report tags.
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13791).isSupported) {
                    return
                }
                dismiss()
                val eventBus = EventBus.getDefault()
                val u5 = linkUser?.user
                eventBus.post(UserProfileEvent(u5).setClickUserPosition("pk_linked_audience").setReportSource("audience_audio").setReportType("data_card_linked_audience").setShowSendGift(true))
                return
            }
            2131174245 -> {
                // Unlike unsilence, the admin-acting-on-another case is checked before the self
                // case, so an admin tapping on themselves falls through to the joinTalk branch.
                if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13799).isSupported) {
                    return
                }
                dismiss()
                if (isAnchor) {
                    val u6 = linkUser?.user
                    if (u6 != null) {
                        val service2 = VideoTalkAnchorService.locate()
                        if (service2 != null) {
                            service2.setAnchorAudio(u6.id, false)
                        }
                    }
                } else if (ServiceManager.getService(UserHostService::class.java).user().isAdmin() && !isCurrentUser(linkUser)) {
                    val u7 = linkUser?.user
                    if (u7 != null) {
                        val videoTalkAdminService2 = VideoTalkAdminService.locate()
                        if (videoTalkAdminService2 != null) {
                            videoTalkAdminService2.silenceTalkUser(u7.id)
                        }
                    }
                } else if (isCurrentUser(linkUser)) {
                    val guestService2 = VideoTalkGuestService.locate()
                    if (guestService2 != null) {
                        guestService2.joinTalk(ServiceManager.getService(UserHostService::class.java).user().getCurrentUserId())
                    }
                    ChatroomTracker.trackSilence(requestPage)
                } else {
                    applyAction(ConnectionAction.SILENCE)
                }
            }
            else -> return
        }
    }

    /**
     * setContentView must run before initViews, because initViews looks up its buttons with
     * findViewById; the window is then laid out full width (-1) with wrapped height (-2) at the
     * bottom.
     */
    public override fun onCreate(bundle: Bundle?) {
        if (PatchProxy.proxy(arrayOf<Any?>(bundle), this, changeQuickRedirect, false, 13790).isSupported) {
            return
        }
        super.onCreate(bundle)
        setContentView(LayoutInflater.from(context).inflate(2131693075, null))
        val window = getWindow()
        if (window != null) {
            window.setGravity(Gravity.BOTTOM)
            window.setLayout(-1, -2)
        }
        initViews()
    }

    /**
     * If no user can be resolved, returns before any listener is set, so every button stays inert
     * and keeps its inflated visibility.
     */
    private fun initViews() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, changeQuickRedirect, false, 13792).isSupported) {
            return
        }
        // Without a user passed in, look it up by the link id
        if (linkUser == null) {
            // The lookup runs only for a non-zero linkId and only when the guest queue is a
            // VideoTalkManager; otherwise linkUser stays null.
            if (linkId != 0L) {
                val guestService = VideoTalkGuestService.locate()
                if (guestService != null) {
                    val manager = guestService.getGuestQueue() as? VideoTalkManager
                    if (manager != null) {
                        linkUser = manager.findUser(linkId, null)
                    }
                }
            }
            if (linkUser == null) {
                return
            }
        }
        // Fields are filled here, not in the constructor, because the views exist only after
        // onCreate has set the content view.
        silenceButton = findViewById(2131174245) as TextView?
        unsilenceButton = findViewById(2131166462) as TextView?
        disconnectButton = findViewById(2131167448) as TextView?
        kickButton = findViewById(2131174033) as TextView?
        profileButton = findViewById(2131174237) as TextView?
        cancelButton = findViewById(2131166449) as TextView?
        titleView = findViewById(2131167495) as TextView?
        silenceButton?.setOnClickListener(this)
        unsilenceButton?.setOnClickListener(this)
        disconnectButton?.setOnClickListener(this)
        kickButton?.setOnClickListener(this)
        profileButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
        // A plain viewer (neither anchor nor admin) loses the title, kick and profile controls;
        // anchor and admin see a title, which is a self-title when the current id matches the
        // user's id and is otherwise formatted with the nickname.
        if (!isAnchor && !ServiceManager.getService(UserHostService::class.java).user().isAdmin()) {
            titleView?.visibility = View.GONE
            kickButton?.visibility = View.GONE
            profileButton?.visibility = View.GONE
        } else {
            val title = titleView
            if (title != null) {
                val currentUserId = ServiceManager.getService(UserHostService::class.java).user().getCurrentUserId()
                val u = linkUser?.user
                if (u != null && currentUserId == u.id) {
                    title.text = ResourceUtils.getAppString(2131571339)
                } else {
                    title.text = ResourceUtils.getAppStringWithArgs(2131571801, linkUser?.user?.nickName)
                }
            }
        }
        // 0: can be silenced, 1 and 2: already silenced
        val status = linkUser?.silenceStatus
        // Example: status 0 shows silence and hides unsilence; 1 or 2 do the reverse; null or any
        // other value leaves both buttons as inflated.
        if (status != null && status == 0) {
            silenceButton?.visibility = View.VISIBLE
            unsilenceButton?.visibility = View.GONE
            return
        }
        if (status != null && status == 1) {
            silenceButton?.visibility = View.GONE
            UIUtils.setViewVisibility(unsilenceButton, View.VISIBLE)
            return
        }
        if (status == null) {
            return
        }
        if (status == 2) {
            silenceButton?.visibility = View.GONE
            unsilenceButton?.visibility = View.VISIBLE
        }
    }

    /**
     * Confirm action for the anchor: closes the confirm dialog, then sends the user's id and
     * secUid to VideoTalkAnchorService; it skips the call if the user or the service is null.
     */
    class KickClickListener internal constructor(private val dialog: VideoTalkUserDialog) : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface, i), this, changeQuickRedirect, false, 13786).isSupported) {
                return
            }
            dialogInterface.dismiss()
            val u = dialog.linkUser?.user
            if (u != null) {
                val service = VideoTalkAnchorService.locate()
                if (service != null) {
                    service.sendAnchorMessage(u.id, u.secUid)
                }
            }
        }

        /**
         * Each nested listener has its own changeQuickRedirect passed to PatchProxy.
         */
        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Confirm action for an admin acting on another user: same flow as KickClickListener, but
     * through VideoTalkAdminService.sendTalkMessage.
     */
    class BlockClickListener internal constructor(private val dialog: VideoTalkUserDialog) : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface, i), this, changeQuickRedirect, false, 13787).isSupported) {
                return
            }
            dialogInterface.dismiss()
            val u = dialog.linkUser?.user
            if (u != null) {
                val videoTalkAdminService = VideoTalkAdminService.locate()
                if (videoTalkAdminService != null) {
                    videoTalkAdminService.sendTalkMessage(u.id, u.secUid)
                }
            }
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Confirm action for a viewer disconnecting themselves: sets the seat position derived from
     * requestPage, then tracks the disconnect even when the guest service is missing.
     */
    class DisconnectClickListener internal constructor(private val dialog: VideoTalkUserDialog) : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface, i), this, changeQuickRedirect, false, 13788).isSupported) {
                return
            }
            dialogInterface.dismiss()
            val guestService = VideoTalkGuestService.locate()
            if (guestService != null) {
                // Example: requestPage "bottom" calls setSeat(SeatPosition.BOTTOM).
                val seatPosition = when (dialog.requestPage) {
                    "seat" -> SeatPosition.SEAT
                    "bottom" -> SeatPosition.BOTTOM
                    else -> SeatPosition.DEFAULT
                }
                guestService.setSeat(seatPosition)
            }
            ChatroomTracker.trackDisconnect(dialog.requestPage)
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null
        }
    }

    /**
     * Only closes the dialog it belongs to; it holds no state, so a single shared instance serves
     * every confirm dialog.
     */
    class DismissClickListener internal constructor() : DialogInterface.OnClickListener {

        override fun onClick(dialogInterface: DialogInterface, i: Int) {
            if (PatchProxy.proxy(arrayOf<Any?>(dialogInterface, i), this, changeQuickRedirect, false, 13789).isSupported) {
                return
            }
            dialogInterface.dismiss()
        }

        companion object {
            @JvmField
            var changeQuickRedirect: ChangeQuickRedirect? = null

            @JvmField
            val DISMISS = DismissClickListener()
        }
    }

    /**
     * Read by the outer dialog's methods in their PatchProxy calls.
     */
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
