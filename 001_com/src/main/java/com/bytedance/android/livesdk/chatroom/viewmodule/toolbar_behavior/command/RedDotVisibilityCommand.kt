package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand

/**
 * Tells a toolbar button (the more button) to show or hide its red dot; the button looks again at
 * what is left unseen when it gets one.
 */
class RedDotVisibilityCommand(val visible: Boolean) : ToolbarCommand()
