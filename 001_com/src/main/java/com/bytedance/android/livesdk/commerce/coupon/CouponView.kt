/*
 * Inflates one of two coupon layouts into a container and fills in its validity text. The
 * constructor picks the layout from the last digit of the coupon style, clears the container first
 * and exposes the views it finds. bindData writes only the description from CouponMeta.
 * centsToYuan converts cents, and trimTrailingZeros shortens a decimal string.
 */
package com.bytedance.android.livesdk.commerce.coupon

import android.content.Context
import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.coupon.CouponMeta
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CouponView {

    val context: Context
    var discountView: TextView? = null
    var priceView: LiveCouponPriceView? = null
    var iconView: ImageView? = null
    private var descView: TextView? = null
    var expiryView: TextView? = null
    var rootView: View? = null
    var type: Long = 0L
    private var boldTypeface: Typeface? = null

    constructor(couponStyle: Long, couponContainer: FrameLayout) {
        context = couponContainer.context
        // Clearing first leaves one coupon layout in a reused container; inflate with a parent
        // attaches the layout and returns the container, so the lookups search it.
        couponContainer.removeAllViews()
        // Example: style 12 gives 12 % 10 = 2, the price layout. Only remainders 1 to 3 are
        // handled; any other, including negative ones from negative styles, inflates nothing and
        // leaves every view null and type 0.
        when (couponStyle % 10) {
            1L -> {
                rootView = LayoutInflater.from(couponContainer.context).inflate(R.layout.ttlive_live_coupon_style_1, couponContainer)
                discountView = rootView?.findViewById(R.id.layout_live_coupon_discount)
                type = 1
            }
            2L -> {
                rootView = LayoutInflater.from(couponContainer.context).inflate(R.layout.ttlive_live_coupon_style_2, couponContainer)
                priceView = rootView?.findViewById(R.id.layout_live_coupon_price)
                type = 2
            }
            3L -> {
                rootView = LayoutInflater.from(couponContainer.context).inflate(R.layout.ttlive_live_coupon_style_2, couponContainer)
                priceView = rootView?.findViewById(R.id.layout_live_coupon_price)
                type = 3
            }
        }
        // bindData reaches descView through a safe call, so a layout lacking the id only skips the
        // text.
        iconView = rootView?.findViewById(R.id.icon)
        descView = rootView?.findViewById(R.id.desc)
        expiryView = rootView?.findViewById(R.id.tv_coupon_validity)
        boldTypeface = Typeface.DEFAULT_BOLD
    }


    /**
     * Drops the trailing zeros, and then a trailing '.', when the string contains '.' and ends in
     * '0', e.g. "3.00" becomes "3" and "3.50" becomes "3.5". Null, empty, short or dot-free strings
     * come back unchanged.
     */
    fun trimTrailingZeros(value: String?): String? {
        val result = PatchProxy.proxy(arrayOf<Any?>(value), this, quickRedirect, false, 26913)
        if (result.isSupported) {
            return result.result as String
        }
        if (TextUtils.isEmpty(value)) return value
        val length = value!!.length
        if (length <= 2) return value
        val index = value.indexOf('.')
        // Without a dot the trailing zeros belong to the integer part, so a value like "100" must
        // stay as it is.
        if (index < 0) return value
        if ('0' == value[length - 1]) {
            return value.trimEnd('0').removeSuffix(".")
        }
        return value
    }

    fun bindData(wrapper: CouponMeta?) {
        if (PatchProxy.proxy(arrayOf<Any?>(wrapper), this, quickRedirect, false, 26914).isSupported) {
            return
        }
        val couponMeta = wrapper
        // periodType 1 shows the expiry time and 2 shows the valid period in days; null, a null
        // wrapper or any other value falls back to the start and expire dates.
        if (couponMeta?.periodType == null || couponMeta.periodType != 1L) {
            if (couponMeta?.periodType == null || couponMeta.periodType != 2L) {
                descView?.text = ResourceUtils.getAppStringWithArgs(R.string.ttlive_coupon_effect_date,
                        wrapper?.startTime, wrapper?.expireTime)
            } else {
                descView?.text = ResourceUtils.getAppStringWithArgs(R.string.ttlive_coupon_effect_days, couponMeta.validPeriod)
            }
        } else {
            descView?.text = ResourceUtils.getAppStringWithArgs(R.string.ttlive_coupon_effect_time, couponMeta.expireTime)
        }
    }

    companion object {
        @JvmField var quickRedirect: ChangeQuickRedirect? = null

        /**
         * Divides by 100 as a Float, e.g. 1250 cents gives 12.5.
         */
        @JvmStatic
        fun centsToYuan(cent: Long) = cent / 100f
    }
}
