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
    /** The drawer entrance's style: 2 and 4 the new entrance; 0, 2, 3 the drawer is there; 3, 4 it is active. */
    @SerializedName("entrance_style") @JvmField var entranceStyle: Int = 0
    /** 0: the entrance guide shows until it has shown once; 1: once while the app runs (by city). */
    @SerializedName("guide_type") @JvmField var guideType: Int = 0
    /** Slides closer together than this (ms) count toward the slide hint. */
    @SerializedName("slide_interval") @JvmField var slideInterval: Long = 1000
    @SerializedName("slide_timeout") @JvmField var slideTimeout: Long = 5000

    companion object
}
