/*
 * Gson-mapped gift queue switch, off by default, and a level map that defaults to 0, 0, 0, 1, 2.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

class LiveGiftQueueConfig {
    @SerializedName("live_gift_queue_enable") @JvmField var giftQueueEnable: Boolean = false
    @SerializedName("live_gift_queue_level_map") @JvmField var giftQueueLevelMap: Array<Int> = arrayOf(0, 0, 0, 1, 2)
}
