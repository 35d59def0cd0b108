package com.bytedance.android.livesdk.chatroom.helper

import com.bytedance.android.livesdk.chatroom.viewmodule.toolbar.LocalRedDotSettings
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.live.model.LotteryConfig

/** The lottery's place in the anchor's toolbars. */
object LotteryToolbarHelper {
    /** The red dot of the lottery entry, until the anchor has seen it. */
    const val RED_DOT_KEY = "lottery"

    /**
     * The lottery entry shows its red dot while the lottery is on, its config asks for a first dot
     * (show_first_reddot 1) and the anchor has not opened the entry yet.
     */
    @JvmStatic
    fun needShowRedDot(): Boolean {
        val config = LiveConfigSettingKeys.LOTTERY_CONFIG.value as LotteryConfig
        return config.status == 1 && config.showFirstReddot == 1 && !LocalRedDotSettings.isAllShown(listOf(RED_DOT_KEY))
    }
}
