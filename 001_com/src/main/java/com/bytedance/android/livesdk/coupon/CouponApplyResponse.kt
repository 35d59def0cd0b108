package com.bytedance.android.livesdk.coupon

import com.google.gson.annotations.SerializedName

/**
 * Gson model of the apply reply. If status_code is absent, statusCode stays -1, and continueApply
 * defaults to false.
 */
class CouponApplyResponse {
    @SerializedName("status_code")
    @JvmField var statusCode: Long = -1
    @SerializedName("status_msg")
    @JvmField var statusMsg: String = ""
    @SerializedName("coupon_meta")
    @JvmField var couponMeta: CouponMeta? = null
    @SerializedName("continue_apply")
    @JvmField var continueApply: Boolean = false
}
