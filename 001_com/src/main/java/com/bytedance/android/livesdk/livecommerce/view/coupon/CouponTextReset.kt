/*
 * Restores a coupon label to its default state by resetting its text, its text color and its
 * background. It is invoked as a no-argument function, with no effect when the patch proxy claims
 * the call.
 */
package com.bytedance.android.livesdk.livecommerce.view.coupon

import com.meituan.robust.ChangeQuickRedirect
import com.meituan.robust.PatchProxy

class CouponTextReset(private val owner: ECNewAddCouponLayout.CouponTextHolder) : Function0<Unit> {
    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }

    override fun invoke() {
        // When the patch proxy reports the call as supported, the method returns at once and the
        // text view is left unchanged.
        if (PatchProxy.proxy(arrayOfNulls<Any>(0), this, changeQuickRedirect, false, 34463).isSupported) {
            return
        }
        // Restore the default text, color and background
        owner.textView.text = owner.textView.context.getString(2131562254)
        owner.textView.setTextColor(owner.textView.context.resources.getColor(2131624943))
        // Resource id 0 means no resource, so any background set earlier is removed.
        owner.textView.setBackgroundResource(0)
    }
}
