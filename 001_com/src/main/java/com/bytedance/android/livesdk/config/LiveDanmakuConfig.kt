/*
 * Gson-mapped danmaku settings: speed 320 and at most 5 gift danmaku by default.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

class LiveDanmakuConfig {
    @SerializedName("danmaku_speed") @JvmField var danmakuSpeed: Int = 320
    @SerializedName("gift_danmaku_max_count") @JvmField var giftDanmakuMaxCount: Int = 5
}
