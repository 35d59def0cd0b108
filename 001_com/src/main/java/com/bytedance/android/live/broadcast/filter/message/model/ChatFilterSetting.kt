/*
 * Chat filter values mapped by Gson; submitFilterConfig sends all four to set_msg_filter, each
 * defaulting to 0 or false.
 */
package com.bytedance.android.live.broadcast.filter.message.model

import com.google.gson.annotations.SerializedName

class ChatFilterSetting {

    @SerializedName("fans_club_level")
    var fansClubLevel: Int = 0

    @SerializedName("user_level")
    var userLevel: Int = 0

    @SerializedName("consume_total")
    var consumeTotal: Int = 0

    @SerializedName("only_see_fans")
    var onlySeeFans: Boolean = false
}
