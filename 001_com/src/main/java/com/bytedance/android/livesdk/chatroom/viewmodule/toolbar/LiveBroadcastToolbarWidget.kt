package com.bytedance.android.livesdk.chatroom.viewmodule.toolbar

import com.bytedance.android.livesdk.ad.LivePluginProperties
import com.bytedance.android.livesdk.analytics.EventTracker
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys

/**
 * The anchor's toolbar in the anchor's room: a button for each button of the anchor's toolbar
 * ([ToolbarManager.getFansToolbar]) that the broadcast gave a behaviour, each running that
 * behaviour. While the game guide was not shown yet ([LivePluginProperties.LIVE_PROMPT_GAME]) and
 * the settings give its words, its bubble over the interaction button tells the anchor of the
 * games ([GameGuidePromptTask]).
 */
class LiveBroadcastToolbarWidget : LiveToolbarWidget() {

    override fun shownToolbar(): ToolbarBehaviorManager {
        val toolbar = ToolbarManager.getFansToolbar() as ToolbarBehaviorManager
        for (button in ToolbarButton.values()) {
            if (toolbar.getBehavior(button) != null && !toolbar.entries.contains(button.extended())) {
                toolbar.addButton(button.extended())
            }
        }
        return toolbar
    }

    override fun onLoad(vararg args: Any?) {
        super.onLoad(*args)
        if (LivePluginProperties.LIVE_PROMPT_GAME.value.first &&
            LiveConfigSettingKeys.LIVE_BROADCAST_PROMPT_GAME_TIPS.value.isNotEmpty() &&
            buttonViews.containsKey(ToolbarItem.fromButton(ToolbarButton.INCOME_MORE))
        ) {
            contentView.post(GameGuidePromptTask(this, LivePluginProperties.LIVE_PROMPT_GAME_COUNT.value))
        }
    }

    /** The game guide's bubble showed. */
    fun logGameGuideShow() {
        EventTracker.getInstance().track("livesdk_live_game_guide_show")
    }
}
