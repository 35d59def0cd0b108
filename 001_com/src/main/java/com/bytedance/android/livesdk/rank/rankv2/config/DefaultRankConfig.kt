/*
 * Supplies the rank settings for type 0, subtype 0: at most 100 entries, not realtime, and a
 * duration taken from the LIVE_RANK_CONFIG setting's highlightHeaderTime when the instance is
 * built.
 */
package com.bytedance.android.livesdk.rank.rankv2.config

import com.bytedance.android.livesdk.chatroom.model.RankRegionConfig
import com.bytedance.android.livesdk.config.LiveSettingKeys

class DefaultRankConfig : RankConfig {

    @JvmField
    val config: RankRegionConfig? = LiveSettingKeys.LIVE_RANK_CONFIG.value

    @JvmField
    var durationValue: Long = config?.highlightHeaderTime ?: -1L

    override val rankType: Int
        get() = 0

    override val subType: Int
        get() = 0

    override val limit: Int
        get() = 100

    /**
     * A missing config or a value of zero or less falls back to 180; for example,
     * highlightHeaderTime 45 gives 45.
     */
    override val duration: Int
        get() = if (durationValue <= 0L) { 3 * 60 } else { durationValue.toInt() }

    override val isRealtime: Boolean
        get() = false
}
