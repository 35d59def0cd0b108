/*
 * Builds one of three coupon card layouts inside a given FrameLayout and fills its validity text
 * from a CouponMeta. The constructor picks the template from the last decimal digit of the type
 * number and inflates it into the cleared parent. It then looks up the icon, title, value and
 * aligned-text views that bind and callers use afterwards. When no template matches, every view
 * field stays null and bind writes nothing.
 */
package com.bytedance.android.livesdk.coupon

import android.graphics.Typeface
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bytedance.android.live.core.utils.ResourceUtils
import com.bytedance.android.livesdk.R
import com.bytedance.android.livesdk.commerce.coupon.LiveAlignTextView
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CouponItemView(l: Long, parent: FrameLayout) {
    var icon: ImageView? = null
    /**
     * Stays 0 when the last digit of l is not 1, 2 or 3.
     */
    var currentType: Long = 0

    var itemView: View?  = null
    var titleText: TextView?  = null
    private var valueText: TextView? = null
    var alignTextView: LiveAlignTextView? = null
    var boldTypeface: Typeface? = null
    val typeOne = 1L
    val typeTwo = 2L
    val typeThree = 3L

    init {
        // Clearing first matters because inflate with a root attaches the new layout into parent
        // and returns parent itself, so the findViewById calls below search only the fresh
        // template.
        parent.removeAllViews()
        // rem keeps the sign of l, so l = 23 selects template 3, while l = -3 gives -3 and falls
        // into the empty else branch.
        when (l.rem(10)) {
            typeOne -> {
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.ttlive_item_coupon_template_1, parent)
                currentType = typeOne

            }
            typeTwo -> {
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.ttlive_item_coupon_template_2, parent)
                currentType = typeTwo

            }
            typeThree -> {
                itemView = LayoutInflater.from(parent.context).inflate(R.layout.ttlive_item_coupon_template_3, parent)
                currentType = typeThree

            }
            else -> {
            }
        }

        icon = itemView?.findViewById(R.id.coupon_icon)
        titleText = itemView?.findViewById(R.id.coupon_title_textView)
        valueText = itemView?.findViewById(R.id.coupon_valueText)
        alignTextView = itemView?.findViewById(R.id.coupon_alignTextView)
        boldTypeface = Typeface.DEFAULT_BOLD
    }

    fun trimDecimal(value: String): String {
        // When PatchProxy.proxy reports the call as supported, its result is returned and the body
        // below is skipped; the other methods start with the same check.
        val result = PatchProxy.proxy(arrayOf(value), this, patchRedirect, false, 27096)
        if (result.isSupported) {
            return result.result as String
        }
        // A value that contains '.' and ends in '0' loses its last two characters, so "5.0"
        // becomes "5"; empty strings and strings of length two or less come back unchanged.
        if (!TextUtils.isEmpty(value)) {
            return when {
                value.length <= 2 -> {
                    value
                }
                value.contains('.') -> {
                    if ('0' == value[value.length - 1]) {
                        value.substring(0, value.length - 2)
                    } else value
                }
                else -> value
            }
        }
        return value
    }

    fun bind(couponMeta: CouponMeta?) {
        if (PatchProxy.proxy(arrayOf(couponMeta), this, patchRedirect, false, 27097).isSupported) {
            return
        }
        // Type 1 shows expireTime inside a start-time string and type 2 shows validPeriod inside a
        // days string; any other type falls back to typeString, and a null couponMeta sets the
        // text to null.
        if (couponMeta != null && couponMeta.periodType == 1L) {
            valueText?.text = ResourceUtils.getAppStringWithArgs(R.string.ttlive_promotion_legal_date_time_start, couponMeta.expireTime)
        } else if (couponMeta != null && couponMeta.periodType == 2L) {
            valueText?.text = ResourceUtils.getAppStringWithArgs(R.string.ttlive_promotion_legal_date_time_for_days, couponMeta.validPeriod)
        } else {
            valueText?.text = couponMeta?.typeString
        }
    }

    companion object {
        @JvmStatic
        fun centsToYuan(price: Long): Float {
            return price.toFloat() / 100.0f
        }

        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

}
