package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton
import com.bytedance.android.livesdk.utils.LiveUtils

/** The settings dialog's action for the backtrack switch: whether the live keeps its backtrack. */
class BacktrackAction : (LiveSwitchButton) -> Unit {
    override fun invoke(button: LiveSwitchButton) {
        LiveUtils.setBacktrackChecked(button.isChecked)
    }
}
