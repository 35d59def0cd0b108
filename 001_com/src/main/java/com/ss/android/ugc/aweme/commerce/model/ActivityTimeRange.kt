/*
 * Holds a serializable start and end pair of floats, both defaulting to zero, read from JSON by
 * Gson.
 */
package com.ss.android.ugc.aweme.commerce.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class ActivityTimeRange(
        @SerializedName("start")
        var start: Float = 0F,
        @SerializedName("end")
        var end: Float = 0F
) : Serializable
