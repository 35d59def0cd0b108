package com.bytedance.android.livesdk.coupon

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the current-coupon reply. statusCode defaults to -1, so a reply without that field
 * is handled as an error.
 */
class CouponInfoResponse {
    @SerializedName("status_code")
    @JvmField var statusCode: Long = -1
    @SerializedName("status_msg")
    @JvmField var statusMsg: String = ""
    @SerializedName("coupon_meta")
    @JvmField var couponMeta: CouponMeta? = null
    @SerializedName("set_coupon_time")
    @JvmField var setCouponTime: Long = 0
    @SerializedName("server_time")
    @JvmField var serverTime: Long = 0
    /**
     * The coupon counts as live while serverTime minus setCouponTime is at least 0 and below this
     * value.
     */
    @SerializedName("countdown")
    @JvmField var countdown: Long = 0
    /**
     * Nested JSON held as a string and parsed separately into activity data.
     */
    @SerializedName("activity_json_str")
    @JvmField var activityJsonStr: String? = null
}
