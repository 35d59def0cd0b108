// Stands in for the host app's Alipay verify API (not in the tree): a verification answers its
// callback with the result's fields.
package com.ss.android.ugc.aweme.alipay_verify_api;

import android.app.Activity;

import java.util.Map;

public interface IAlipayVerifyService {
    void verify(Activity activity, Map<String, String> params, IVerifyCallback callback);

    interface IVerifyCallback {
        void onResponse(Map<String, String> result);
    }
}
