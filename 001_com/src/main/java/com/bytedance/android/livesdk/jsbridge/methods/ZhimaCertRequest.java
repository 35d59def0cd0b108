/*
 * Builds the certification submit request for ZhimaOpenMethod's verification flow. submit adds
 * real_name and cert_id from the page's args to the supplied parameter map, then picks the
 * endpoint by the method's scene. "recharge" uses the common submit endpoint with scene "1"; any
 * other scene uses the plain submit endpoint with skip_record_verify. The returned Observable
 * comes from ZhimaVerifyApi and is not subscribed here.
 */
package com.bytedance.android.livesdk.jsbridge.methods;

import com.bytedance.android.live.core.verify.api.ZhimaVerifyApi;
import com.bytedance.android.live.core.verify.utils.VerifyUtils;
import com.bytedance.android.live.network.ApiServiceProvider;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import io.reactivex.Observable;

import java.util.Map;

import org.json.JSONObject;

public final class ZhimaCertRequest implements VerifyUtils.Request {
    public static ChangeQuickRedirect changeQuickRedirect;
    private final ZhimaOpenMethod method;
    private final JSONObject args;

    ZhimaCertRequest(ZhimaOpenMethod method, JSONObject args) {
        this.method = method;
        this.args = args;
    }

    @Override
    public final Observable submit(Map map) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 32172);
        if (proxyResult.isSupported) {
            return (Observable) proxyResult.result;
        }
        ZhimaOpenMethod method = this.method;
        JSONObject args = this.args;
        // Two further redirect checks on ZhimaOpenMethod follow; either can supply the Observable
        // instead.
        PatchProxyResult requestResult = PatchProxy.proxy(new Object[]{args, map}, method, ZhimaOpenMethod.changeQuickRedirect, false, 32180);
        if (requestResult.isSupported) {
            return (Observable) requestResult.result;
        }
        PatchProxyResult submitResult = PatchProxy.proxy(new Object[]{map, args}, method, ZhimaOpenMethod.changeQuickRedirect, false, 32183);
        if (submitResult.isSupported) {
            return (Observable) submitResult.result;
        }
        // Recharge goes through the common certification endpoint
        if ("recharge".equals(method.scene)) {
            // The passed-in map is modified in place, so the caller's map holds these keys
            // afterwards. Missing args keys become empty strings through optString.
            map.put("real_name", args.optString("real_name"));
            map.put("cert_id", args.optString("cert_id"));
            map.put("scene", "1");
            return ApiServiceProvider.get().create(ZhimaVerifyApi.class).getCertificationCommonSubmit(map);
        }
        map.put("real_name", args.optString("real_name"));
        map.put("cert_id", args.optString("cert_id"));
        // skip_record_verify is sent as the string form of the method's skipRecordVerify value.
        map.put("skip_record_verify", String.valueOf(method.skipRecordVerify));
        return ApiServiceProvider.get().create(ZhimaVerifyApi.class).getCertificationSubmit(map);
    }
}
