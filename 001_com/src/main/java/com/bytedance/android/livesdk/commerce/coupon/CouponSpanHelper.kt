/*
 * Attaches a single span to a SpannableString through one static call.
 */
package com.bytedance.android.livesdk.commerce.coupon

import android.text.Spannable
import android.text.SpannableString
import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

object CouponSpanHelper {
    @JvmField
    var quickRedirect: ChangeQuickRedirect? = null

    /**
     * The span covers start up to but not including end; inclusive-exclusive means text inserted
     * at start joins the span while text inserted at end does not.
     */
    @JvmStatic
    fun applySpan(string: SpannableString, span: Any, start: Int, end: Int, flags: Int) {
        if (PatchProxy.proxy(arrayOf<Any>(string, span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE), null, quickRedirect, true, 26911).isSupported) {
            return
        }
        string.setSpan(span, start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
    }
}
