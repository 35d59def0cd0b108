/*
 * Handles the guide dialog's settings button: opens the accessibility settings screen from the
 * dialog's context, then has the controller's callback, if any, clear its message.
 */
package com.bytedance.android.live.broadcast.bgbroadcast.game.audiofocus

import android.view.View
import com.bytedance.android.live.broadcast.accessibility.AccessibilityChecker
import com.bytedance.android.livesdk.chatroom.ui.LiveAlertDialog

class AccessibilitySettingsClickListener(private val dialog: LiveAlertDialog,
                                         private val controller: AudioFocusController) : View.OnClickListener {
    override fun onClick(view: View?) {
        AccessibilityChecker.openSetting(dialog.getContext())
        controller.callback?.updateMessage(false, null, 1000)
    }
}
