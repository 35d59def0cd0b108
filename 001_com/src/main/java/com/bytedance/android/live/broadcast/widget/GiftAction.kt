package com.bytedance.android.live.broadcast.widget

import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.ui.LiveSwitchButton

/** The settings dialog's action for the gift switch: whether gifts are on in the room (kept for the next start). */
class GiftAction(private val dialog: PreLiveSettingDialog) : (LiveSwitchButton) -> Unit {
    override fun invoke(button: LiveSwitchButton) {
        LivePluginProperties.LIVE_SETTING_GIFT_OPEN_USE_DEFAULT.value = button.isChecked
    }
}
