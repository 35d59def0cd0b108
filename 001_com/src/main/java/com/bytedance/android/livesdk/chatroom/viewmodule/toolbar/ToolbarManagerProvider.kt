package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

/** The room's toolbars as the widgets that arrange them ask for them. */
object ToolbarManagerProvider {
    /** The room toolbar's row that shows its buttons unfolded (the room toolbar). */
    @JvmStatic
    fun unfolded(): ToolbarListener = ToolbarManager.getRoomToolbar()
}
