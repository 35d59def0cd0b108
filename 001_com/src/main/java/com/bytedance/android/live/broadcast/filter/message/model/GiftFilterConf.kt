/*
 * Gson-mapped integer list under gift_amount; null when the key is absent.
 */
package com.bytedance.android.live.broadcast.filter.message.model

import com.google.gson.annotations.SerializedName

class GiftFilterConf {

    @SerializedName("gift_amount")
    var giftAmounts: MutableList<Int>? = null
}
