/*
 * Handles a successful apply reply. It passes the reply to the presenter as a success, runs the
 * caller's callback, and then logs the apply event with status 0.
 */
package com.bytedance.android.livesdk.coupon

import io.reactivex.functions.Consumer

class CouponApplySuccessConsumer(private val presenter: LiveCouponPresenter,
                                 private val onSuccess: () -> Unit,
                                 private val metaId: String?) : Consumer<CouponApplyResponse> {
    override fun accept(t: CouponApplyResponse?) {
        presenter.handleApplyResult(t, true)
        onSuccess()
        presenter.trackEvent("ttlive_live_coupon_apply", 0, "room_id", presenter.roomId.toString(),
            "meta_id", metaId.toString())
    }
}
