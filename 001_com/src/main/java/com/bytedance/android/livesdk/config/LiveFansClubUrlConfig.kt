/*
 * Gson-mapped fans club links: three switches, all off by default, each paired with URLs that stay
 * null unless the JSON sets them. enabled goes with the before and after URLs, and the other two
 * switches have one URL each.
 */
package com.bytedance.android.livesdk.config

import com.google.gson.annotations.SerializedName

class LiveFansClubUrlConfig {
    @SerializedName("enabled") @JvmField var enabled: Boolean = false
    @SerializedName("before_url") @JvmField var beforeUrl: String? = null
    @SerializedName("after_url") @JvmField var afterUrl: String? = null
    @SerializedName("join_club_enabled") @JvmField var joinClubEnabled: Boolean = false
    @SerializedName("join_club_url") @JvmField var joinClubUrl: String? = null
    @SerializedName("anchor_enabled") @JvmField var anchorEnabled: Boolean = false
    @SerializedName("anchor_url") @JvmField var anchorUrl: String? = null
}
