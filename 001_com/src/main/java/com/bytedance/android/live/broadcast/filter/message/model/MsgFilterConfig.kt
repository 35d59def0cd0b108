/*
 * Gson model of a room's message filter state: the two conf objects hold integer lists, and the
 * two settings hold the values submitFilterConfig sends back.
 */
package com.bytedance.android.live.broadcast.filter.message.model

import com.google.gson.annotations.SerializedName

class MsgFilterConfig {

    @SerializedName("chat_filter_conf")
    var chatFilterConf: ChatFilterConf? = null

    @SerializedName("gift_filter_conf")
    var giftFilterConf: GiftFilterConf? = null

    @SerializedName("chat_filter_setting")
    var chatFilterSetting: ChatFilterSetting? = null

    @SerializedName("gift_filter_setting")
    var giftFilterSetting: GiftFilterSetting? = null
}
