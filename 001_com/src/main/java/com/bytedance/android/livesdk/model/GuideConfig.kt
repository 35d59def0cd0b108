/*
 * Holds a guide configuration that Gson maps from JSON: an enable flag that defaults to off,
 * separate audience and anchor texts with built-in Chinese defaults, and a schema string.
 */
package com.bytedance.android.livesdk.model

import com.google.gson.annotations.SerializedName

class GuideConfig {
    @JvmField
    @SerializedName("enable")
    var enabled = false
    @JvmField
    @SerializedName("audience_guide_text")
    var audienceGuideText = "送礼达到在线观众音浪TOP10可获得新权益，查看新玩法"
    @JvmField
    @SerializedName("anchor_guide_text")
    var anchorGuideText = "成为在线观众音浪TOP10可获得新权益，查看新玩法"
    @JvmField
    @SerializedName("guide_schema")
    var guideSchema = ""
}
