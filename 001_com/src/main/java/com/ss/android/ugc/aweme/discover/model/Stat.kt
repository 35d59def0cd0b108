/*
 * Gson model pairing a name and the JSON "schema" string with an optional StatText list, null when
 * absent.
 */
package com.ss.android.ugc.aweme.discover.model

import com.google.gson.annotations.SerializedName

data class Stat(
        @SerializedName("name")
        var name: String,
        @SerializedName("schema")
        var scheme: String,
        @SerializedName("stats_detail")
        val statDetails: List<StatText>?
)
