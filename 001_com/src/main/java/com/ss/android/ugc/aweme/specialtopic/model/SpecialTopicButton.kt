package com.ss.android.ugc.aweme.specialtopic.model

import com.google.gson.annotations.SerializedName

/** One button of a special topic card: its label and the schema a tap opens. */
data class SpecialTopicButton(
    @SerializedName("text") val text: String? = null,
    @SerializedName("schema") val schema: String? = null
)
