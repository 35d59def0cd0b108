package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton

/** The settings dialog's action for the replay switch: whether a replay is made after the live (kept for the next start). */
class PlayAction(private val dialog: PreLiveSettingDialog) : (LiveSwitchButton) -> Unit {
    override fun invoke(button: LiveSwitchButton) {
        LivePluginProperties.LIVE_GEN_PLAY_OPEN.value = button.isChecked
    }
}
