/*
 * Gson-mapped KTV settings: random and hot-suggestion switches, an enable flag and a score flag
 * kept as ints, a default guide text, and a new-style switch read through isKtvNewStyle.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

class KtvConfig {
    @SerializedName("ktv_random_disable") @JvmField var ktvRandomDisable: Boolean = false
    @SerializedName("ktv_sug_hot_disable") @JvmField var ktvSugHotDisable: Boolean = false
    @SerializedName("ktv_enabled") @JvmField var ktvEnabled: Int = 1
    @SerializedName("live_ktv_guide_text") @JvmField var ktvGuideText: String = "点歌让直播间high起来吧！"
    @SerializedName("live_ktv_score_enabled") @JvmField var ktvScoreEnabled: Int = 0
    @SerializedName("live_ktv_new_style") @JvmField var ktvNewStyle: Boolean = false
    val isKtvNewStyle: Boolean get() = ktvNewStyle
}
