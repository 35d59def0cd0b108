package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand

/** The toolbar's "more" dialog is shown (or closed): buttons it holds hide from the bar meanwhile. */
class MoreDialogCommand(@JvmField val shown: Boolean) : ToolbarCommand()
