/*
 * Shows or hides a red-dot tip on the emoji toolbar button according to a persisted plugin flag. A
 * click clears that flag, hides the dot and opens a dynamic emoji dialog from the interact
 * service. bindView must run before onClick, since it stores the data center and the dot view that
 * the click uses. Toolbar events and unbinding do nothing.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar_behavior

import android.content.Context
import android.view.View
import com.bytedance.android.live.liveinteract.api.IInteractService
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarCommand
import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.ToolbarListener
import com.bytedance.common.utility.UIUtils
import com.bytedance.ies.sdk.widgets.DataCenter

class EmojiTipsBehavior(private val context: Context) : ToolbarListener.ToolbarViewListener {
    private var dataCenter: DataCenter? = null
    private var emojiTipsView: View? = null

    override fun bindView(newView: View, newDataCenter: DataCenter) {
        dataCenter = newDataCenter
        emojiTipsView = newView.findViewById(R.id.iv_emoji_red_dot)
        if (LivePluginProperties.TALK_ROOM_EMOJI_TIPS_SHOW.value) {
            UIUtils.setViewVisibility(emojiTipsView, View.VISIBLE)
        } else {
            UIUtils.setViewVisibility(emojiTipsView, View.GONE)
        }
    }

    override fun onToolbarEvent(command: ToolbarCommand) {
    }

    override fun unbindView(oldView: View, oldDataCenter: DataCenter) {
    }

    override fun onClick(view: View) {
        // The flag is cleared before the dot is hidden, so every later bind keeps the dot gone.
        LivePluginProperties.TALK_ROOM_EMOJI_TIPS_SHOW.value = false
        UIUtils.setViewVisibility(emojiTipsView, View.GONE)
        // dataCenter is still null here if bindView has not run.
        ServiceManager.getService(IInteractService::class.java).getDynamicEmojiDialog(context, dataCenter, "bottom").show()
    }
}
