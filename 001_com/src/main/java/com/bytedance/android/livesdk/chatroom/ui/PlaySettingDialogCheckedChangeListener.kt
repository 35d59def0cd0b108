package com.bytedance.android.livesdk.chatroom.ui

import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.floatview.FloatWindowGuide
import com.bytedance.android.livesdk.floatwindow.FloatWindowUtils

/**
 * The play settings' small-window switch: the viewer's choice is kept, and turning it on without the
 * overlay permission asks for it.
 */
class PlaySettingDialogCheckedChangeListener(private val dialog: PlaySettingDialog) : LiveSwitchButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: LiveSwitchButton, checked: Boolean) {
        LivePluginProperties.LIVE_FLOAT_WINDOW_OPEN.setValue(checked)
        if (checked && !FloatWindowUtils.hasPermission(dialog.context)) {
            FloatWindowGuide.openFloatWindow(dialog.context)
        }
    }
}
