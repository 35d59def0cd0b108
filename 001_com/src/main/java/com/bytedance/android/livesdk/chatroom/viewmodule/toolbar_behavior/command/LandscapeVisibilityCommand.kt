/*
 * Toolbar command that carries a raw Int visibility; being a data class, it compares equal by that
 * value.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand

data class LandscapeVisibilityCommand(val visibility: Int) : ToolbarCommand()
