package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

/**
 * The audio talk dialog's invite page: the viewers the anchor may invite to talk. An invite the
 * server took drops the viewer from the page.
 */
class AudioTalkInviteDialogFragment : AudioTalkListDialogFragment() {

    /** Told by the talk service once an invite went through. */
    interface Listener {
        fun onInvited(userId: Long)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AudioTalkService.service?.setInviteListener(object : Listener {
            override fun onInvited(userId: Long) {
                if (view != null) {
                    showUsers(users.filter { it.user.id != userId })
                }
            }
        })
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    companion object {
        @JvmStatic
        fun newInstance(dialog: Dialog?): AudioTalkInviteDialogFragment =
                AudioTalkInviteDialogFragment().also {
                    it.hostDialog = dialog
                    it.position = 1
                }
    }
}
