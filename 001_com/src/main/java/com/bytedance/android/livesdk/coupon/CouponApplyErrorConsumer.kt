/*
 * Handles a failed coupon apply call: it reports a null, unsuccessful result to the presenter and
 * logs the apply event with status 1.
 */
package com.bytedance.android.livesdk.coupon

import io.reactivex.functions.Consumer

class CouponApplyErrorConsumer(
    private val presenter: LiveCouponPresenter,
    private val metaId: String?
) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        presenter.handleApplyResult(null, false)
        presenter.trackEvent("ttlive_live_coupon_apply", 1, "room_id", presenter.roomId.toString(),
            "meta_id", metaId.toString())
    }
}
