package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton

/** The settings dialog's action for the record switch: whether the live is recorded (kept for the next start). */
class RecordAction(private val dialog: PreLiveSettingDialog) : (LiveSwitchButton) -> Unit {
    override fun invoke(button: LiveSwitchButton) {
        LivePluginProperties.LIVE_RECORD_OPEN.value = button.isChecked
    }
}
