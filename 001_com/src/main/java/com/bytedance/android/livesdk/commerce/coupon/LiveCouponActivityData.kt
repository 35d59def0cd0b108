/*
 * Serializable Gson model of a coupon activity's type and its before and after text and button
 * labels.
 */
package com.bytedance.android.livesdk.commerce.coupon

import com.google.gson.annotations.SerializedName
import com.meituan.robust.ChangeQuickRedirect
import java.io.Serializable

/**
 * Because every parameter has a default, a no-argument constructor exists, so Gson leaves missing
 * keys at 0 or null.
 */
data class LiveCouponActivityData(
        @SerializedName("activity_type")
        val activityType: Int = 0,
        @SerializedName("before_text")
        val beforeText: String? = null,
        @SerializedName("before_button")
        val beforeButton: String? = null,
        @SerializedName("after_text")
        val afterText: String? = null,
        @SerializedName("after_button")
        val afterButton: String? = null
) : Serializable {

    companion object {
        @JvmField var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
