/*
 * Handles the current-coupon reply. It logs the query, and on a non-zero status it stops the
 * view's loading state and returns. Otherwise it stores the coupon's id, type and parsed activity
 * data on the presenter and moves the presenter to state 6 or 5, but only while the coupon's
 * countdown is running. When couponMeta is missing or the countdown is outside its window, no
 * presenter field changes and no state is set.
 */
package com.bytedance.android.livesdk.coupon

import com.bytedance.android.live.GsonProvider
import com.bytedance.android.livesdk.commerce.coupon.LiveCouponActivityData

import io.reactivex.functions.Consumer

class CouponInfoConsumer(private val presenter: LiveCouponPresenter) : Consumer<CouponInfoResponse> {
    override fun accept(t: CouponInfoResponse?) {
        presenter.trackEvent("ttlive_live_coupon_getcurrent", 0, "room_id", presenter.roomId.toString())
        if (t!!.statusCode != 0L) {
            val metaView = presenter.view
            metaView?.setLoadingState(false)
            return
        }
        if (t.couponMeta != null) {
            // the coupon only counts while its countdown has not run out
            val now = t.serverTime - t.setCouponTime
            // Example: serverTime 1000, setCouponTime 990 and countdown 30 give 10, which counts.
            // An elapsed value of 30 or more, or a negative one, does not.
            if (now >= 0 && now < t.countdown) {
                presenter.hasCoupon = true
                presenter.metaId = t.couponMeta?.couponMetaId
                presenter.couponType = t.couponMeta?.type ?: 0
                // A missing or empty JSON string also leaves activityInfo null.
                presenter.activityInfo = t.activityJsonStr?.let {
                    if (it.isNotEmpty()) {
                        try {
                            GsonProvider.getGson().fromJson(it, LiveCouponActivityData::class.java)
                        } catch (e: Exception) {
                            // malformed activity data is treated as absent
                            null
                        }
                    } else {
                        null
                    }
                }
                presenter.activityInfo?.let {
                    // Activity type 1 selects state 6; every other case, including no activity
                    // data, reaches state 5.
                    if (it.activityType == 1) {
                        presenter.setState(6)
                        return
                    }
                }
                presenter.setState(5)
            }
        }
    }
}
