// Stands in for the direct-pay SDK's pay request (com.ss.caijing ttcjpaydirectpay, a pay SDK not
// in the tree and served by no registry); see CashierRequest.
package com.ss.caijing.android.ttcjpaydirectpay.request;

import android.content.Context;

import com.android.ttcjpaysdk.network.NetworkCallback;
import com.ss.caijing.android.ttcjpaydirectpay.result.MerchantParams;

public final class DirectPayRequest extends CashierRequest {
    public void pay(Context context, MerchantParams params, String orderData, NetworkCallback callback) {
        send("/trade/pay", params, "order_data", orderData, callback);
    }
}
