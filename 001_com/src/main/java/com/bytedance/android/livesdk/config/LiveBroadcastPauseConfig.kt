/*
 * Gson-mapped pause settings for a broadcast: a duration of 5 and a count of 3 by default.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

class LiveBroadcastPauseConfig {
    @SerializedName("live_broadcast_pause_duration") @JvmField var pauseDuration: Int = 5
    @SerializedName("live_broadcast_pause_times") @JvmField var pauseTimes: Int = 3
}
