// Stands in for the host app's Alipay verify service (a sign-in service, not rebuilt): no
// verification goes through; each one answers "not verified".
package com.ss.android.ugc.aweme.alipay_verify_api;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public final class AlipayVerifyService implements IAlipayVerifyService {
    private static final AlipayVerifyService INSTANCE = new AlipayVerifyService();

    public static IAlipayVerifyService get() {
        return INSTANCE;
    }

    @Override
    public void verify(Activity activity, Map<String, String> params, IVerifyCallback callback) {
        Map<String, String> result = new HashMap<>();
        result.put("passed", "false");
        callback.onResponse(result);
    }
}
