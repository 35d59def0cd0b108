package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

/**
 * Defaults apply to keys missing from the JSON because Gson can build this class through its
 * no-arg constructor.
 */
class LiveEntranceGuideConfig {
    @SerializedName("group") @JvmField var group: Int = 0
    @SerializedName("slide_guide_duration") @JvmField var slideGuideDuration: Long = 5000
    @SerializedName("slide_guide_n_time") @JvmField var slideGuideNTime: Long = 8000
    @SerializedName("slide_guide_y_time") @JvmField var slideGuideYTime: Long = 3000
    @SerializedName("entrance_guide_duration") @JvmField var entranceGuideDuration: Long = 5000
    @SerializedName("entrance_guide_show_type") @JvmField var entranceGuideShowType: Int = 0

    companion object
}
