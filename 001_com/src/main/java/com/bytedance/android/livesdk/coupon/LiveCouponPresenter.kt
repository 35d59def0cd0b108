package com.bytedance.android.livesdk.coupon

import com.bytedance.android.live.core.log2.EventReporter
import com.bytedance.android.live.network.ApiServiceProvider
import com.bytedance.android.livesdk.chatroom.presenter.BasePresenter
import com.bytedance.android.livesdk.commerce.coupon.LiveCouponActivityData
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject

/**
 * The room's coupon: asks the coupon server for the room's current coupon (the consumers keep it while
 * its countdown runs and set the state), applies it for the viewer and hands the answer to the widget.
 */
class LiveCouponPresenter(@JvmField val roomId: Long) : BasePresenter<LiveCouponPresenter.IView>() {
    interface IView {
        fun setLoadingState(loading: Boolean)

        /** 5: the room has a coupon to take; 6: an activity's coupon ([activityInfo] gives its texts). */
        fun onCouponState(state: Int)

        /** The coupon the viewer took, or, when it was not given, the server's message (null: none). */
        fun onCouponApplied(meta: CouponMeta?, message: String?)
    }

    @JvmField var hasCoupon = false
    @JvmField var metaId: String? = null
    @JvmField var couponType = 0L
    @JvmField var activityInfo: LiveCouponActivityData? = null
    @JvmField var state = 0
    private val disposables = CompositeDisposable()

    fun setState(state: Int) {
        this.state = state
        view?.onCouponState(state)
    }

    /** Asks for the room's current coupon. */
    fun queryCoupon() {
        view?.setLoadingState(true)
        disposables.add(ApiServiceProvider.getInstance().getService(LiveCouponApi::class.java).queryCurCouponInfo(roomId)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CouponInfoConsumer(this), CouponInfoErrorConsumer(this)))
    }

    /** Applies the room's coupon for the viewer; onSuccess runs once the server has answered. */
    fun applyCoupon(onSuccess: () -> Unit) {
        val id = metaId
        if (!hasCoupon || id == null) {
            return
        }
        view?.setLoadingState(true)
        val params = mapOf("room_id" to roomId.toString(), "coupon_meta_id" to id)
        disposables.add(ApiServiceProvider.getInstance().getService(LiveCouponApi::class.java).tryApplyCurCouponInfo(params)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(CouponApplySuccessConsumer(this, onSuccess, id), CouponApplyErrorConsumer(this, id)))
    }

    /**
     * An answer with status 0 gives the coupon: the room keeps one to take only when the server says more
     * can be taken. Any other answer, or none, leaves the coupon and tells its message.
     */
    fun handleApplyResult(response: CouponApplyResponse?, success: Boolean) {
        val view = view ?: return
        view.setLoadingState(false)
        if (success && response != null && response.statusCode == 0L) {
            hasCoupon = response.continueApply
            view.onCouponApplied(response.couponMeta, null)
        } else {
            view.onCouponApplied(null, response?.statusMsg)
        }
    }

    /** Reports the event with its status and its params, given as name, value pairs. */
    fun trackEvent(event: String, status: Int, vararg params: String) {
        val extra = JSONObject()
        for (i in 0 until params.size - 1 step 2) {
            extra.put(params[i], params[i + 1])
        }
        EventReporter.report(event, status, extra)
    }

    override fun onUnload() {
        disposables.clear()
        super.onUnload()
    }
}
