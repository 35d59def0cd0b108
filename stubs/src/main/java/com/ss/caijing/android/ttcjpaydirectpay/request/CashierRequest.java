// Stands in for the direct-pay SDK's cashier requests (com.ss.caijing ttcjpaydirectpay, a pay SDK
// not in the tree and served by no registry): a request names the merchant and its own value, and
// goes to the cashier through CashierNetwork, whose stand-in has no cashier server, so the
// callback hears a failure.
package com.ss.caijing.android.ttcjpaydirectpay.request;

import com.android.ttcjpaysdk.network.CashierNetwork;
import com.android.ttcjpaysdk.network.NetworkCallback;
import com.ss.caijing.android.ttcjpaydirectpay.result.MerchantParams;

import org.json.JSONException;
import org.json.JSONObject;

abstract class CashierRequest {
    void send(String path, MerchantParams params, String key, String value, NetworkCallback callback) {
        JSONObject body = new JSONObject();
        try {
            body.put("merchant_id", params.merchantId);
            body.put("app_id", params.appId);
            body.put(key, value);
        } catch (JSONException ignored) {
        }
        CashierNetwork.post(path, body, callback);
    }
}
