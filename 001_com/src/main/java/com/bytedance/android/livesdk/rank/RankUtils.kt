package com.bytedance.android.livesdk.rank

import com.bytedance.android.live.base.model.user.User
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.rank.presenter.dailyrank.countdown.DailyRankSettings

/** The room's rank lists as the settings offer them. */
object RankUtils {
    /**
     * The rank types that the rank sheet offers, as a mask: the hourly rank (1) when the daily rank is
     * on (for the anchor also by its own style setting), the regional rank (2) when the rank config
     * enables regions, the shop rank (4) when it is shown.
     */
    @JvmStatic
    fun getEnabledRankTypes(isAnchor: Boolean): Int {
        var types = 0
        if (DailyRankSettings.isDailyRankEnabled() || (isAnchor && LiveConfigSettingKeys.LIVE_ANCHOR_STYLE_DAILY_RANK.value > 0)) {
            types = types or 1
        }
        if (LiveSettingKeys.LIVE_RANK_CONFIG.value?.regionEnable == true) {
            types = types or 2
        }
        if (LiveSettingKeys.SHOP_RANK_LIST_SHOW.value != 0) {
            types = types or 4
        }
        return types
    }

    /** A ranked user whom the viewer may follow: a known user (an id) whose follow state the row has. */
    @JvmStatic
    fun canFollow(user: User?): Boolean = user != null && user.id != 0L && user.followInfo != null

}
