// Stands in for the direct-pay SDK's order query request (com.ss.caijing ttcjpaydirectpay, a pay SDK not
// in the tree and served by no registry); see CashierRequest.
package com.ss.caijing.android.ttcjpaydirectpay.request;

import android.content.Context;

import com.android.ttcjpaysdk.network.NetworkCallback;
import com.ss.caijing.android.ttcjpaydirectpay.result.MerchantParams;

public final class QueryOrderRequest extends CashierRequest {
    public void query(Context context, MerchantParams params, String tradeNo, NetworkCallback callback) {
        send("/trade/query", params, "trade_no", tradeNo, callback);
    }
}
