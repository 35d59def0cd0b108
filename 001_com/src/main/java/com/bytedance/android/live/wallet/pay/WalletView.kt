package com.bytedance.android.live.wallet.pay

import com.bytedance.android.livesdkapi.depend.model.DiamondProduct
import com.bytedance.android.livesdkapi.depend.model.PayRequest
import com.bytedance.android.livesdkapi.pay.PayResult

/**
 * The screen that a WalletPaymentManager pays for: it hears how each order ended and logs the
 * order's creation and its payment; its pay view shows the errors.
 */
interface WalletView {
    fun getPayView(): PayView?

    /** The order was paid (result "0") or is still being processed ("3"). */
    fun onPayFinished(request: PayRequest, result: String, product: DiamondProduct, payType: String?)

    /** resultCode: 0 paid, 1 failed or timed out, 2 canceled, 3 processing. */
    fun logPayResult(resultCode: Int, orderId: String?, productId: Long, payType: PayResult, result: String, message: String)

    /** status: 0 the order was created, 1 it failed (error). */
    fun logCreateOrderResult(startTime: Long, status: Int, payType: PayResult, productId: Long, error: Throwable?)

    interface PayView {
        fun onPayCanceled()

        fun dismissDialog()

        /** messageRes: the message to show, 0 for the error's own. */
        fun showError(error: Exception, messageRes: Int)

        fun handleError(error: Exception)
    }
}
