/*
 * Builds the page's rows by hand in a plain vertical layout and fills them from the presenter's
 * callbacks. onCreateView makes the container and presenter, then calls loadList. Each list
 * callback (user, apply, invite) goes to showUsers, which rebuilds every row and keeps the shown
 * users in users; each failure shows a toast. Row buttons call onUserAction, which picks let-in or
 * invite by position. Since presenter is lateinit, loadList must not run before onCreateView.
 */
package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.bytedance.android.live.core.utils.ToastUtils
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.contract.AudioTalkDialogListContract
import com.bytedance.android.live.liveinteract.chatroom.chatroom.audio.presenter.AudioTalkDialogListPresenter
import com.bytedance.android.live.liveinteract.chatroom.chatroom.feedback.InteractStatus
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser
import com.bytedance.android.live.room.RoomService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.live.user.UserHostService
import com.bytedance.android.livesdk.R

/**
 * A page of the audio talk dialog: position 0 lists the viewers who applied (the anchor lets one
 * in), position 1 those the anchor may invite. The list comes from AudioTalkDialogListPresenter;
 * the anchor's row buttons act through the room's AudioTalkService.
 */
open class AudioTalkListDialogFragment : Fragment(), AudioTalkDialogListContract.View {
    /** The talk dialog this page is shown in. */
    var hostDialog: Dialog? = null
    /**
     * Picks both the list requested and the row button: 0 gives let-in through applyStatus, and
     * any other value gives invite.
     */
    var position = 0
    /** Whether the page shows the anchor's invite (or let-in) buttons. */
    var inviteButtonShown = false
    /**
     * Set only in onCreateView, so calling loadList or reading isAnchor before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var presenter: AudioTalkDialogListPresenter
    var listView: LinearLayout? = null
    /**
     * The users behind the current rows, in row order; the invite page filters this list to drop
     * an invited user.
     */
    val users = ArrayList<LinkMicUser>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val list = LinearLayout(inflater.context)
        list.orientation = LinearLayout.VERTICAL
        listView = list
        // currentRoom may be null, and then isAnchor is false, so no buttons are shown.
        presenter = AudioTalkDialogListPresenter(this, ServiceManager.getService(RoomService::class.java)?.currentRoom)
        loadList()
        return list
    }

    fun loadList() {
        // Asks for up to 20 users from offset 0, with position passed as the list type.
        presenter.loadInviteList(0, position, 20)
    }

    private val isAnchor: Boolean
        get() {
            val room = presenter.room ?: return false
            val user = ServiceManager.getService(UserHostService::class.java)?.user()?.currentUser
            // Only the signed-in owner of the room counts as anchor; with no signed-in user this
            // is false.
            return user != null && user.id == room.ownerUserId
        }

    /** Shows the users, each with the anchor's button: let in on the apply page, invite on the other. */
    open fun showUsers(list: List<LinkMicUser>?) {
        // Rows with a null user are dropped, so the row code below can read linkUser.user. A null
        // list leaves users empty.
        users.clear()
        list?.filter { it.user != null }?.let { users.addAll(it) }
        // Before the view exists, users is still updated but no rows are built.
        val container = listView ?: return
        container.removeAllViews()
        val context = container.context
        if (users.isEmpty()) {
            // An empty list shows this single text row, and the loop below then adds nothing.
            container.addView(TextView(context).apply { setText(R.string.ttlive_audio_talk_empty) })
        }
        inviteButtonShown = isAnchor && users.isNotEmpty()
        // index counts within the filtered users. For example, with [A, B with no user, C], C gets
        // index 1.
        for ((index, linkUser) in users.withIndex()) {
            val row = LinearLayout(context)
            row.addView(TextView(context).apply { text = linkUser.user.nickName },
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            if (inviteButtonShown) {
                row.addView(TextView(context).apply {
                    setText(if (position == 0) R.string.ttlive_audio_talk_agree else R.string.ttlive_audio_talk_invite)
                    setOnClickListener { onUserAction(index, linkUser) }
                })
            }
            container.addView(row)
        }
    }

    /** The anchor lets an applying viewer onto the mic, or invites one. */
    open fun onUserAction(index: Int, linkUser: LinkMicUser) {
        val service = AudioTalkService.service ?: return
        if (position == 0) {
            // The apply page also sends the row index along with the id and secUid.
            service.applyStatus(linkUser.user.id, linkUser.user.secUid, index)
        } else {
            service.inviteUser(linkUser.user.id, linkUser.user)
        }
    }

    /**
     * The friends status is not shown on this page.
     */
    override fun onAnchorFriendsLoaded(status: InteractStatus) {
    }

    override fun onAnchorFriendsLoadFailed(throwable: Throwable) {
        showError(throwable)
    }

    override fun onUserListLoaded(users: List<LinkMicUser>?) {
        showUsers(users)
    }

    override fun onUserListLoadFailed(throwable: Throwable) {
        showError(throwable)
    }

    override fun onApplyListLoaded(users: List<LinkMicUser>?) {
        showUsers(users)
    }

    override fun onApplyListLoadFailed(throwable: Throwable) {
        showError(throwable)
    }

    override fun onInviteListLoaded(users: List<LinkMicUser>?) {
        showUsers(users)
    }

    override fun onInviteListLoadFailed(throwable: Throwable) {
        showError(throwable)
    }

    private fun showError(throwable: Throwable) {
        // Nothing is shown once the fragment has no context. A null message shows an empty toast.
        context?.let { ToastUtils.showToast(it, throwable.message ?: "") }
    }

    companion object {
        @JvmStatic
        fun newInstance(dialog: Dialog?, position: Int): AudioTalkListDialogFragment =
                AudioTalkListDialogFragment().also {
                    it.hostDialog = dialog
                    it.position = position
                }
    }
}
