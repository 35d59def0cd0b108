package com.bytedance.android.livesdk.coupon

import android.view.View

import io.reactivex.functions.Consumer

/**
 * Ends a coupon animation started by CouponShowConsumer: it removes the view, shows the icon again
 * and clears animating.
 */
class CouponDismissConsumer(private val showConsumer: CouponShowConsumer) : Consumer<Long> {
    override fun accept(t: Long?) {
        showConsumer.layer?.removeView(showConsumer.view)
        showConsumer.icon!!.visibility = View.VISIBLE
        showConsumer.widget.animating = false
    }
}
