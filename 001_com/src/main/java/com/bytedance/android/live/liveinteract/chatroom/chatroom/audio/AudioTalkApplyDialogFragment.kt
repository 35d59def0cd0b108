package com.bytedance.android.live.liveinteract.chatroom.chatroom.audio

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bytedance.android.live.liveinteract.plantform.base.Callback
import com.bytedance.android.live.liveinteract.plantform.guest.LinkMicUser

/**
 * The audio talk dialog's apply page: the viewers who applied to talk. It reloads when the talk
 * service says the applies changed; with nobody applying it turns the dialog to the invite page.
 */
class AudioTalkApplyDialogFragment : AudioTalkListDialogFragment() {

    /** Told by the talk service when the viewers applying change. */
    interface Listener {
        fun onApplyListChanged()
    }

    var pageSelectCallback: Callback<Int>? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        AudioTalkService.service?.setApplyListener(object : Listener {
            override fun onApplyListChanged() {
                if (view != null) {
                    loadList()
                }
            }
        })
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onApplyListLoaded(users: List<LinkMicUser>?) {
        super.onApplyListLoaded(users)
        if (users.isNullOrEmpty()) {
            pageSelectCallback?.onResult(1)
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(dialog: Dialog?, callback: Callback<Int>): AudioTalkApplyDialogFragment =
                AudioTalkApplyDialogFragment().also {
                    it.hostDialog = dialog
                    it.position = 0
                    it.pageSelectCallback = callback
                }
    }
}
