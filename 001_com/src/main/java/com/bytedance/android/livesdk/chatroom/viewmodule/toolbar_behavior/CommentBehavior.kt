/*
 * Handles the anchor's comment toolbar button. A click logs analytics, asks the room to open
 * message input through the DataCenter, and clears the comment red dot on the More button.
 * bindView must run first because it supplies the DataCenter.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.view.View
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.chatroom.event.WannaSendMessageEvent
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarButton
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarManager
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior.command.RedDotVisibilityCommand
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

class CommentBehavior : ToolbarListener.ToolbarViewListener {
    private lateinit var mDataCenter: DataCenter

    override fun bindView(view: View, dataCenter: DataCenter) {
        this.mDataCenter = dataCenter
    }

    override fun unbindView(view: View?, dataCenter: DataCenter?) {
    }

    override fun onClick(view: View?) {
        EventTracker.getInstance().logEvent("livesdk_anchor_comment_click", Room::class.java)
        // Puts a fresh WannaSendMessageEvent under cmd_wanna_send_message on each click, for
        // DataCenter observers to act on.
        mDataCenter.put("cmd_wanna_send_message", WannaSendMessageEvent())
        // Records the comment red dot as seen, then hides the dot on the More button of the room
        // toolbar.
        LivePluginProperties.RED_DOT_HAS_SHOWN_COMMENT.raw = true
        ToolbarManager.getRoomToolbar().updateButtonAction(
            ToolbarButton.MORE,
            RedDotVisibilityCommand(false)
        )
    }

    override fun onToolbarEvent(command: ToolbarCommand?) {
    }
}
