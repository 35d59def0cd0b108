// Stands in for the direct-pay SDK's init request (com.ss.caijing ttcjpaydirectpay, a pay SDK not
// in the tree and served by no registry); see CashierRequest.
package com.ss.caijing.android.ttcjpaydirectpay.request;

import android.content.Context;

import com.android.ttcjpaysdk.network.NetworkCallback;
import com.ss.caijing.android.ttcjpaydirectpay.result.MerchantParams;

public final class InitPayRequest extends CashierRequest {
    public void init(Context context, MerchantParams params, NetworkCallback callback) {
        send("/trade/init", params, "device_id", params.deviceId, callback);
    }
}
