package com.bytedance.android.livesdk.coupon

import io.reactivex.functions.Consumer

/**
 * Handles a failed current-coupon query: it logs getcurrent with status 1 and stops the loading
 * state if a view exists.
 */
class CouponInfoErrorConsumer(private val presenter: LiveCouponPresenter) : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        presenter.trackEvent("ttlive_live_coupon_getcurrent", 1, "room_id", presenter.roomId.toString())
        val view = presenter.view
        view?.setLoadingState(false)
    }
}
