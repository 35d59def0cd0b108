package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand

/**
 * Commands that the room toolbar sends to its button behaviours.
 */
sealed class Command : ToolbarCommand() {
    /** Tells the interaction buttons whether link-mic interaction is open. */
    data class Interaction(@JvmField val enabled: Boolean) : Command()
}
