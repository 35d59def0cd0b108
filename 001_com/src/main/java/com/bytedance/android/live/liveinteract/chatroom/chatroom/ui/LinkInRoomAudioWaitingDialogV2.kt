package com.bytedance.android.live.liveinteract.chatroom.chatroom.ui

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.widget.TextView
import com.bytedance.android.live.liveinteract.chatroom.chatroom.interact.presenter.LinkInRoomAudioPresenter
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.widget.CommonBottomDialog

/**
 * The sheet a viewer of the voice link sees while the apply waits for the anchor: keep waiting
 * (closes it), or take the apply back, which asks first (LeaveRoomClickListener leaves through
 * the presenter).
 */
class LinkInRoomAudioWaitingDialogV2(context: Context, @JvmField val presenter: LinkInRoomAudioPresenter) :
    CommonBottomDialog(context) {

    @JvmField
    var leaveConfirm: AlertDialog? = null

    override fun getLayoutId(): Int = R.layout.ttlive_dialog_link_audio_waiting

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        findViewById<TextView>(R.id.audio_waiting_close).setOnClickListener { dismiss() }
        findViewById<TextView>(R.id.audio_waiting_leave).setOnClickListener {
            leaveConfirm = AlertDialog.Builder(context).setMessage(R.string.ttlive_audio_link_cancel_confirm)
                .setPositiveButton(R.string.ttlive_audio_link_cancel_apply, LeaveRoomClickListener(this))
                .setNegativeButton(R.string.ttlive_guest_link_cancel) { prompt, _ -> prompt.dismiss() }
                .create()
            leaveConfirm?.show()
        }
    }
}
