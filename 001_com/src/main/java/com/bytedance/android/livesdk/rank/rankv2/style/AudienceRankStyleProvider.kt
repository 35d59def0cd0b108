/*
 * Configures the rank sheet for the audience side from the AUDIENCE_STYLE_DAILY_RANK setting, in
 * the same way as the anchor provider but passing false as the anchor flag to the views it builds.
 * It also holds the integer codes for the sheet's styles and rank types.
 */
package com.bytedance.android.livesdk.rank.rankv2.style

import android.content.Context
import com.bytedance.android.livesdk.config.LiveSettingKeys
import com.bytedance.android.livesdk.rank.model.DailyRankResult
import com.bytedance.android.livesdk.rank.RankUtils
import com.bytedance.android.livesdk.rank.rankv2.RankV2Base
import com.bytedance.android.livesdk.rank.view.TopRankListView
import com.bytedance.android.livesdkapi.depend.model.live.Room
import com.bytedance.ies.sdk.widgets.DataCenter

class AudienceRankStyleProvider : AbstractRankStyleProvider() {


    companion object {
        /**
         * Style codes matching the values of RankStyle A, B and C; each getter returns its
         * constant unchanged.
         */
        const val TYPE_A = 1
        const val TYPE_B = 2
        const val TYPE_C = 3

        fun getTypeA(): Int {
            return AudienceRankStyleProvider.TYPE_A
        }

        fun getTypeB(): Int {
            return AudienceRankStyleProvider.TYPE_B
        }

        fun getTypeC(): Int {
            return AudienceRankStyleProvider.TYPE_C
        }

        /** The rank types, as the rank rows name them. */
        @JvmField
        val rankTypes = RankTypes
    }

    /** The rank types (the sheet's tabs), as the rank requests and the settings' mask name them. */
    object RankTypes {
        /**
         * Each code is a single bit (1, 2, 4), so several can be combined in the mask that
         * supportsRankType tests; every alias and getter below returns one of these three values.
         */
        const val typeA = 1
        const val typeB = 2
        const val typeShop = 4
        const val hourlyRankType = typeA
        const val regionalRankType = typeB
        const val saleRankType = typeShop

        @JvmStatic fun hourlyType() = typeA
        @JvmStatic fun regionalType() = typeB
        @JvmStatic fun saleType() = typeShop
        @JvmStatic fun getHourRankCode() = typeA
        @JvmStatic fun getLocationRankCode() = typeB
        @JvmStatic fun getShopRankCode() = typeShop
    }

    override fun createRankView(
        dailyRankResult: DailyRankResult?, room: Room, source: String?,
        rankType: Int, dataCenter: DataCenter?, context: Context
    ): RankView {
        // As on the anchor side, rankType does not affect the choice: a positive setting builds
        // the new view, anything else the old list.
        return if (isDailyRankEnabledFor(rankType)) {
            RankV2Base.newInstance(
                dailyRankResult, room, false, source,
                rankType, dataCenter, context, getStyle()
            )
        } else {
            TopRankListView.newInstance(
                dailyRankResult, room, false, source,
                rankType, dataCenter, context, getStyle()
            )
        }
    }

    override fun isDailyRankEnabled(): Boolean {
        return LiveSettingKeys.AUDIENCE_STYLE_DAILY_RANK.value > 0
    }

    /**
     * Bitwise test against the audience mask: rankType 4 against mask 3 gives 0, which is not 4,
     * so the shop rank counts as unsupported.
     */
    override fun supportsRankType(rankType: Int): Boolean {
        return (RankUtils.getEnabledRankTypes(
            false
        ) and rankType) == rankType
    }

    /**
     * A missing setting yields BASE; otherwise the value is converted to Int and mapped, so 2
     * gives B and 7 gives BASE.
     */
    override fun getStyle(): RankStyleProvider.RankStyleHolder.RankStyle {
        val value = LiveSettingKeys.AUDIENCE_STYLE_DAILY_RANK.value

        return if (value != null) {
            RankStyleProvider.RankStyleHolder.RankStyle.fromValue(value.toInt()) ?: RankStyleProvider.RankStyleHolder.RankStyle.BASE
        } else RankStyleProvider.RankStyleHolder.RankStyle.BASE
    }
}
