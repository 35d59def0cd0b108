/*
 * Handles a successful pre-order response. It logs the result as status 0 with the request's start
 * time and product id, stores the returned order id on the manager, and hands the order data to
 * the direct-pay SDK. Results of that payment go to a PayResultCallback for the same product.
 */
package com.bytedance.android.live.wallet.pay

import com.bytedance.android.live.network.response.ApiResponse2
import com.bytedance.android.livesdkapi.depend.model.DiamondProduct
import com.bytedance.android.livesdkapi.depend.model.cjpay.CjPayOrder
import com.bytedance.android.livesdkapi.pay.PayResult
import com.ss.caijing.android.ttcjpaydirectpay.DirectPayManager
import io.reactivex.functions.Consumer

class CreateOrderConsumer(val manager: WalletPaymentManager, val id: Long, val product: DiamondProduct) :
        Consumer<ApiResponse2<CjPayOrder>> {
    override fun accept(response: ApiResponse2<CjPayOrder>) {
        manager.walletView?.logCreateOrderResult(id, 0, PayResult.CJ, product.id, null)
        val cjPayOrderValue = response.data
        // Must be set before pay starts, because PayResultCallback reads orderId when it builds
        // the PayRequest and logs results.
        manager.orderId = cjPayOrderValue.orderId
        val orderData = cjPayOrderValue.orderData
        DirectPayManager.getInstance().pay(manager.activity, orderData, manager.PayResultCallback(product))
    }
}
