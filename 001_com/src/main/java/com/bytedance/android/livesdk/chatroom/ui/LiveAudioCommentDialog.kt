package com.bytedance.android.livesdk.chatroom.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatDialog
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * The room's voice comment recorder, opened by the toolbar's audio comment button: while its button
 * is held, "cmd_audio_comment_record" is true in the room's data center, and the room's
 * AudioCommentWidget records; releasing it (or closing the dialog) ends the voice, which is sent.
 */
class LiveAudioCommentDialog(context: Context, val room: Room?) : AppCompatDialog(context, R.style.ttlive_audio_comment_dialog) {
    /** The room's data center; set before each show and cleared on dismiss. */
    var dataCenter: DataCenter? = null

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.audio_comment_dialog)
        window?.setGravity(Gravity.BOTTOM)
        window?.setLayout(-1, -2)
        findViewById<View>(R.id.audio_comment_hold)?.setOnTouchListener { _, event ->
            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> dataCenter?.put(KEY_RECORD, true)
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> dataCenter?.put(KEY_RECORD, false)
            }
            true
        }
    }

    /** A dialog closed while its button is held ends the voice. */
    override fun onStop() {
        if (dataCenter?.get(KEY_RECORD, false) == true) {
            dataCenter?.put(KEY_RECORD, false)
        }
        super.onStop()
    }

    companion object {
        const val KEY_RECORD = "cmd_audio_comment_record"
    }
}
