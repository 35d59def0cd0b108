// Stands in for the pay SDK's third-party payment task (com.android.ttcjpaysdk, not served by any
// registry), which hands a payment to the WeChat or Alipay app. No wallet app is installed here:
// a WeChat payment (pay_way 1) answers code 3 (not installed), any other code 1 (failed). The
// payment is never made.
package com.android.ttcjpaysdk.thirdparty;

import android.content.Context;

import com.android.ttcjpaysdk.service.ThirdPartyPaymentCallback;

import org.json.JSONException;
import org.json.JSONObject;

public final class ThirdPartyPaymentTask {
    private final JSONObject request;
    private final ThirdPartyPaymentCallback callback;

    public ThirdPartyPaymentTask(Context context, String merchantId, String appId, JSONObject request,
            ThirdPartyPaymentCallback callback) {
        this.request = request;
        this.callback = callback;
    }

    public void execute() {
        JSONObject data = request.optJSONObject("data");
        int payWay = data != null ? data.optInt("pay_way") : 0;
        JSONObject result = new JSONObject();
        try {
            result.put("code", payWay == 1 ? 3 : 1);
        } catch (JSONException ignored) {
        }
        callback.onResult(result);
    }
}
