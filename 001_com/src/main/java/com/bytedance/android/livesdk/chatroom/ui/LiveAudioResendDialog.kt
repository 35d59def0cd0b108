/*
 * A bottom-anchored dialog that offers to resend a voice comment whose earlier send failed. Both
 * buttons share one click handler. Resend passes the failed event's audio path and duration to the
 * presenter with the flag true. Either button then drops the presenter reference and dismisses.
 */
package com.bytedance.android.livesdk.chatroom.ui

import com.bytedance.android.livesdk.R
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.android.livesdk.chatroom.event.AudioEvent
import com.bytedance.android.livesdk.chatroom.presenter.CommentPresenter

class LiveAudioResendDialog(context: Context, private val failureEvent: AudioEvent, private var commentPresenter: CommentPresenter?): AppCompatDialog(context, R.style.ttlive_ChatOptionDialogStyle), View.OnClickListener {
    /**
     * Resolved on first use, which comes after setContentView in onCreate.
     */
    private val resendButton by lazy { findViewById<TextView>(R.id.audio_resend_dialog_resend) }
    private val cancelButton by lazy { findViewById<TextView>(R.id.audio_resend_dialog_cancel) }

    override fun onClick(view: View) {
        if (view.id == R.id.audio_resend_dialog_resend) {
            commentPresenter?.sendAudio(failureEvent.audioPath, failureEvent.duration, true)
        }
        // Once cleared, any later click cannot reach the presenter again.
        commentPresenter = null
        dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setGravity(Gravity.BOTTOM)
        setContentView(LayoutInflater.from(context).inflate(R.layout.ttlive_audio_resend_dialog_layout, null))
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving full width and a height that fits
        // the content.
        window?.setLayout(-1, -2)
        resendButton?.setOnClickListener(this)
        cancelButton?.setOnClickListener(this)
    }
}
