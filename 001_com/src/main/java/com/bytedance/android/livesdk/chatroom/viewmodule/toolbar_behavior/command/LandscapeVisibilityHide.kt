/*
 * Toolbar command with no fields; instances compare by identity only.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand

class LandscapeVisibilityHide : ToolbarCommand()
