/*
 * Handles the dialog's dismiss button: closes the dialog, cancels its queued entry in the dialog
 * dispatcher, and clears the callback's message.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus

import android.view.View
import com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog

class DismissClickListener(private val dialog: LiveAlertDialog,
                           private val controller: AudioFocusController) : View.OnClickListener {
    override fun onClick(view: View?) {
        dialog.dismiss()
        controller.dialogDispatcher.cancel(4)
        controller.callback?.updateMessage(false, null, 1000)
    }
}
