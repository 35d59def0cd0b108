/*
 * Gson-mapped texts for the audience list: a title, a header title and a footer title, each with a
 * Chinese default that stays when the JSON omits its key.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

class LiveAudienceListConfig {
    @SerializedName("live_audience_list_title") @JvmField var title: String = "在线观众"
    @SerializedName("live_audience_list_header_title") @JvmField var headerTitle: String = "观众信息"
    @SerializedName("live_audience_list_footer_title") @JvmField var footerTitle: String = "最多显示200名观众哦"
}
