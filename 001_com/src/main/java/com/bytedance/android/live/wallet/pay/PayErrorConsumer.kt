/*
 * Handles a failed pre-order request. It logs the failure as status 1 with the request's start
 * time, then has the pay view show an ApiException2 built with -14 and a blocking notice, handle
 * the error, and close its dialog.
 */
package com.bytedance.android.live.wallet.pay

import com.bytedance.android.live.base.exception.ApiException2
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct
import com.bytedance.android.livesdkapi.pay.PayResult
import io.reactivex.functions.Consumer

class PayErrorConsumer(val manager: WalletPaymentManager, val id: Long, val product: DiamondProduct) :
        Consumer<Throwable> {
    override fun accept(throwable: Throwable) {
        // handleError needs an Exception, so any other Throwable is wrapped; the log still
        // receives the raw throwable.
        val ex = if (throwable is Exception) throwable else Exception(throwable)
        val walletView = manager.walletView
        walletView?.logCreateOrderResult(id, 1, PayResult.CJ, product.id, throwable)
        walletView?.getPayView()?.showError(ApiException2(-14).setBlockNotice(true), 0)
        walletView?.getPayView()?.handleError(ex)
        walletView?.getPayView()?.dismissDialog()
    }
}
