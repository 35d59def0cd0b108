/*
 * Gson-mapped settings for volume detection, where each field is bound to a snake_case JSON key.
 */
package com.bytedance.android.livesdkapi.model

import com.google.gson.annotations.SerializedName

/**
 * Every parameter defaults to 3, so a key missing from the JSON keeps the value 3.
 */
data class VolumeDetectConfig(
    @SerializedName("first_count_down_duration_minutes")
    val firstCountDownDurationMinutes: Int = 3,
    @SerializedName("detect_interval_seconds")
    val detectIntervalSeconds: Int = 3,
    @SerializedName("volume_threshold")
    val volumeThreshold: Int = 3,
    @SerializedName("count_threshold")
    val countThreshold: Int = 3,
    @SerializedName("pause_prompt_duration_minutes")
    val pausePromptDurationMinutes: Int = 3
) {
}
