/*
 * Gson model for a tag's text and color, with the JSON "schema" string stored as scheme.
 */
package com.ss.android.ugc.aweme.discover.model

import com.google.gson.annotations.SerializedName

data class Tag(
        @SerializedName("text_color")
        var textColor: String,
        @SerializedName("text")
        var text: String,
        @SerializedName("schema")
        var scheme: String
)
