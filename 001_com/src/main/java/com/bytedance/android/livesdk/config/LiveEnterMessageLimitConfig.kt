/*
 * Gson-mapped limits for enter messages: a show cap of 100, separate frequency limits for hot and
 * other rooms, and a duplicate check of 3 within a period of 10000.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

class LiveEnterMessageLimitConfig {
    @SerializedName("show_max_size") @JvmField var showMaxSize: Int = 100
    @SerializedName("freq_limit_hot_room") @JvmField var freqLimitHotRoom: Int = 10000
    @SerializedName("freq_limit_unhot_room") @JvmField var freqLimitUnhotRoom: Int = 3000
    @SerializedName("duplicated_check_period") @JvmField var duplicatedCheckPeriod: Long = 10000
    @SerializedName("duplicated_check_count") @JvmField var duplicatedCheckCount: Int = 3
}
