/*
 * Gson model for one styled text piece: color string, text, and a float read from "font".
 */
package com.ss.android.ugc.aweme.discover.model

import com.google.gson.annotations.SerializedName

data class StatText(
        @SerializedName("color")
        var textColor: String,
        @SerializedName("text")
        var numberText: String,
        @SerializedName("font")
        val textFont: Float
)
