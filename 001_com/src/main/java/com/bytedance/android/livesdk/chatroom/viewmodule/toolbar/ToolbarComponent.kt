package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

/** An animated toolbar button's controller; the room's data context disposes it when cleared. */
interface ToolbarComponent {
    fun dispose()
}
