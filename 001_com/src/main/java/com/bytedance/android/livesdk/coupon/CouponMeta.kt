package com.bytedance.android.livesdk.coupon

import com.google.gson.annotations.SerializedName

/**
 * Gson model of a coupon's metadata, shared by the info and apply replies. Consumers read
 * couponMetaId and type; type stays 0 when the field is missing.
 */
class CouponMeta {
    @SerializedName("coupon_meta_id")
    @JvmField var couponMetaId: String? = null
    @SerializedName("start_time")
    @JvmField var startTime: String? = null
    @SerializedName("expire_time")
    @JvmField var expireTime: String? = null
    @SerializedName("period_type")
    @JvmField var periodType: Long = 0
    @SerializedName("valid_period")
    @JvmField var validPeriod: Long = 0
    @SerializedName("threshold")
    @JvmField var threshold: Long = 0
    @SerializedName("credit")
    @JvmField var credit: Long = 0
    @SerializedName("type")
    @JvmField var type: Long = 0
    @SerializedName("discount")
    @JvmField var discount: Double = 0.0
    @SerializedName("type_string")
    @JvmField var typeString: String? = null
}
