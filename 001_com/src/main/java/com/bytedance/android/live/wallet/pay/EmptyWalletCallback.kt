/*
 * Gives ErrorHandlingTransformer a failure callback for createOrder whose success and error hooks
 * both do nothing.
 */
package com.bytedance.android.live.wallet.pay

import com.bytedance.android.live.wallet.ErrorHandlingTransformer

class EmptyWalletCallback(val manager: WalletPaymentManager): ErrorHandlingTransformer.FailureCallback {
    override fun onSuccess() {
    }

    override fun onError(throwable: Throwable?) {
    }

}
