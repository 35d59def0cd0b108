package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand

/** Tells the barrage button that the barrage was switched on ([enabled]) or off elsewhere. */
class BarrageSwitchCommand(@JvmField val enabled: Boolean) : ToolbarCommand()
