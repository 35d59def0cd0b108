/*
 * Runnable that shows a one-off bubble tip about games over the toolbar's income-more button and
 * records that it was shown. When run, it stops early if a game is already being played or the
 * widget's view is no longer valid. Otherwise it saves the increased show count and a timestamp,
 * builds the bubble from the configured tip text, anchors it to the button and logs the exposure.
 */
package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import android.app.Activity
import com.bytedance.android.live.broadcast.api.game.interactgame.GameInviteApi
import com.bytedance.android.live.core.widget.bubble.BubbleView
import com.bytedance.android.live.service.ServiceManager
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class GameGuidePromptTask(private val widget: LiveBroadcastToolbarWidget, private val count: Int?) : Runnable {
    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    override fun run() {
        if (PatchProxy.proxy(arrayOf<Any?>(), this, patchRedirect, false, 25162).isSupported) return
        if (ServiceManager.getService(GameInviteApi::class.java).isPlayingGame() || !widget.isViewValid) {
            return
        }
        ((LivePluginProperties.LIVE_PROMPT_GAME_COUNT)).setValue(count!! + 1)
        ((LivePluginProperties.LIVE_PROMPT_GAME)).setValue(false to System.currentTimeMillis().toString())
        val prompt = (widget.context as Activity).let {
            BubbleView.BubbleBuilder(it)
        }.setOutsideTouchable(true)
            .setText(LiveConfigSettingKeys.LIVE_BROADCAST_PROMPT_GAME_TIPS.value)
            .setDuration(5000)
            .setShowArrow(false)
            .setFocusable(false)
            .build()
        prompt.prepare()
        prompt.show(widget.buttonViews[ToolbarItem.fromButton(ToolbarButton.INCOME_MORE)], 48, true)
        widget.logGameGuideShow()
    }
}
