/*
 * Gson-mapped auto-paging settings: on by default with a count of 3, plus two string lists that
 * stay null when absent.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

class LiveAutoPageConfig {
    @SerializedName("enable_auto_page") @JvmField var enableAutoPage: Boolean = true
    @SerializedName("times") @JvmField var times: Int = 3
    @SerializedName("source_list") @JvmField var sourceList: List<String>? = null
    @SerializedName("first_skip_list") @JvmField var firstSkipList: List<String>? = null
}
