/*
 * Gson-mapped entrance data for the VIP IM feature: a schema string, its button text, and whether
 * an entrance exists.
 */
package com.bytedance.android.livesdk.vipim

import com.google.gson.annotations.SerializedName

class VipEntranceInfo {
    @JvmField
    @SerializedName("schema")
    var schema: String? = ""

    @JvmField
    @SerializedName("button_text")
    var buttonText: String? = ""

    @JvmField
    @SerializedName("entrance")
    var hasEntrance = false
}
