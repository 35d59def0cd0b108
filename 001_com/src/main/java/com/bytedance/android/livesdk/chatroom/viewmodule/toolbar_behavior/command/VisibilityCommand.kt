/*
 * Toolbar command holding a mutable visible flag and turning it into a View visibility: true gives
 * VISIBLE, and false gives GONE, not INVISIBLE.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command

import android.view.View
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand

class VisibilityCommand(var visible: Boolean) : ToolbarCommand(){

    val visibility: Int
        get() {
            return if (visible) {
                View.VISIBLE
            } else View.GONE
        }
}
