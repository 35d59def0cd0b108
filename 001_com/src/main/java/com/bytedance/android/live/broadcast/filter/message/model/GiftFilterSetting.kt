/*
 * Gift amount mapped by Gson, sent as gift_amount, default 0.
 */
package com.bytedance.android.live.broadcast.filter.message.model

import com.google.gson.annotations.SerializedName

class GiftFilterSetting {

    @SerializedName("gift_amount")
    var giftAmount: Int = 0
}
