/*
 * Configures the rank sheet for the anchor side from the LIVE_ANCHOR_STYLE_DAILY_RANK setting: any
 * positive value turns the daily rank on, and the same value chooses the style. Views built here
 * get true as the anchor flag.
 */
package com.bytedance.android.livesdk.rank.rankv2.style

import android.content.Context
import com.bytedance.android.livesdk.config.LiveConfigSettingKeys
import com.bytedance.android.livesdk.rank.model.DailyRankResult
import com.bytedance.android.livesdk.rank.RankUtils
import com.bytedance.android.livesdk.rank.rankv2.RankV2Base
import com.bytedance.android.livesdk.rank.view.TopRankListView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

/**
 * 这个类负责新旧样式的配置逻辑
 */
class AnchorRankStyleProvider : AbstractRankStyleProvider() {

    override fun createRankView(
        dailyRankResult: DailyRankResult?, room: Room, source: String?,
        rankType: Int, dataCenter: DataCenter?, context: Context
    ): RankView {
        // rankType does not change the choice, because isDailyRankEnabledFor only reads the daily
        // switch; the new view is built when the setting is positive, the old list otherwise.
        return if (isDailyRankEnabledFor(rankType)) {
            RankV2Base.newInstance(
                dailyRankResult, room, true, source,
                rankType, dataCenter, context, getStyle()
            )
        } else {
            TopRankListView.newInstance(
                dailyRankResult, room, true, source,
                rankType, dataCenter, context, getStyle()
            )
        }

    }

    override fun isDailyRankEnabled(): Boolean {
        return LiveConfigSettingKeys.LIVE_ANCHOR_STYLE_DAILY_RANK.value > 0
    }

    /**
     * True only when every bit of rankType is in the anchor's enabled mask: with mask 5, rankType
     * 1 gives 1 == 1, true, while rankType 2 gives 0, false.
     */
    override fun supportsRankType(rankType: Int): Boolean {
        return (RankUtils.getEnabledRankTypes(
            true
        ) and rankType) == rankType
    }


    /**
     * A setting of 2 gives B; a value outside 0..3, such as 5, turns the daily rank on yet maps to
     * BASE.
     */
    override fun getStyle(): RankStyleProvider.RankStyleHolder.RankStyle {
        return RankStyleProvider.RankStyleHolder.RankStyle.fromValue(LiveConfigSettingKeys.LIVE_ANCHOR_STYLE_DAILY_RANK.value)
    }
}
