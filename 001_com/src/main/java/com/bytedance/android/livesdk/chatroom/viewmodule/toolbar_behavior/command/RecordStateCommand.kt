package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand

/** Tells the record button whether it takes clicks (not while a clip is recorded or shown). */
class RecordStateCommand(@JvmField val enabled: Boolean) : ToolbarCommand()
