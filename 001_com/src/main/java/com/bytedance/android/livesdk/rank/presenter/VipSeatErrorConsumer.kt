/*
 * Error handler for the VIP seat request: it passes the throwable to the view bound to the
 * presenter at that moment, or drops the error when there is none.
 */
package com.bytedance.android.livesdk.rank.presenter

import com.bytedance.android.livesdk.rank.IVipSeatView
import io.reactivex.functions.Consumer

class VipSeatErrorConsumer(private val presenter: VipSeatPresenter): Consumer<Throwable> {
    // region 接口实现

    override fun accept(throwable: Throwable) {
        val v: IVipSeatView? = presenter.getView()
        if (v != null){
            v.showError(throwable)
        }
    }
    // endregion
}
