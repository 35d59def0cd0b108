/*
 * Supplies rank type 3, subtype 7, with at most 100 entries and realtime on; the duration seeds
 * from LIVE_RANK_CONFIG's highlightHeaderTime at construction.
 */
package com.bytedance.android.livesdk.rank.rankv2.config

import com.bytedance.android.livesdk.chatroom.model.RankRegionConfig
import com.bytedance.android.livesdk.config.LiveSettingKeys

class SaleRankConfig : RankConfig {

    @JvmField
    val config: RankRegionConfig? = LiveSettingKeys.LIVE_RANK_CONFIG.value

    @JvmField
    var durationValue: Long = config?.highlightHeaderTime ?: -1L

    override val rankType: Int
        get() = 3

    override val subType: Int
        get() = 7

    override val limit: Int
        get() = 100

    /**
     * A missing config or a non-positive value yields 180; a value of 90 yields 90.
     */
    override val duration: Int
        get() = if (durationValue <= 0L) { 3 * 60 } else { durationValue.toInt() }

    override val isRealtime: Boolean
        get() = true
}
