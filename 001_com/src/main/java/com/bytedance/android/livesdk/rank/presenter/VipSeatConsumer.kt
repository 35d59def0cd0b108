/*
 * Success handler for the VIP seat request: it hands the response data, which is null when the
 * response is, to the presenter's current view, and drops the result when no view is bound.
 */
package com.bytedance.android.livesdk.rank.presenter

import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdk.rank.IVipSeatView
import com.bytedance.android.livesdk.rank.model.vip.VipSeatResult
import io.reactivex.functions.Consumer

class VipSeatConsumer(private val presenter: VipSeatPresenter) :
    Consumer<ApiResponse2<VipSeatResult>> {
    // region 接口实现
    override fun accept(response: ApiResponse2<VipSeatResult>?) {
        val v: IVipSeatView? = presenter.getView()
        if (v != null){
            v.showVipSeatResult(response?.data)
        }
    }
    // endregion
}
