/*
 * A serializable card of optional text, icon and url fields. Every field is a nullable val that
 * starts as null, so only Gson filling them by reflection during deserialization gives them
 * values.
 */
package com.ss.android.ugc.aweme.commerce.sdk.anchorv3.repository.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DisplayCard : Serializable {
    @SerializedName("content")
    val content: String? = null
    @SerializedName("icon")
    val icon: String? = null
    @SerializedName("small_icon")
    val smallIcon: String? = null
    @SerializedName("tag")
    val tag: String? = null
    @SerializedName("title")
    val title: String? = null
    @SerializedName("url")
    val url: String? = null
}
